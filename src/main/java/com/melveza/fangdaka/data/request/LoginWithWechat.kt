/*
 * Login request for user.toLogin with open_type 0, carrying an id, nickname and portrait.
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

/**
 * Gson writes wxId under the weixin_id key.
 */
data class LoginWithWechat(
    @SerializedName("weixin_id")
    var wxId: String,
    var nickname: String,
    var portrait: String,
    var open_type: Int = 0,
    var registration: String = "Android",
    var method: String = "user.toLogin"
) : BaseRequest()
