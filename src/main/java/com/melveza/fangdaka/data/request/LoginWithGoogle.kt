/*
 * Login request for user.toLogin, sent with open_type 1.
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

/**
 * Gson writes uid under the weixin_id key, the same key the Wechat login uses.
 */
data class LoginWithGoogle(
    @SerializedName("weixin_id")
    var uid: String,
    var nickname: String,
    var open_type: Int = 1,
    var registration: String = "Android",
    var method: String = "user.toLogin"
) : BaseRequest()
