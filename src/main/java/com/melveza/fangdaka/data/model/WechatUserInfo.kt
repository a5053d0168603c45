/*
 * Groups an openId, nickname and avatar string, all required and mutable.
 */
package com.melveza.fangdaka.data.model

data class WechatUserInfo(var openId: String,
                          var nickname: String,
                          var avatar: String)
