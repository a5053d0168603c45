/*
 * Login request for user.toLogin using a phone number, its prefix and a received code.
 */
package com.melveza.fangdaka.data.request

data class LoginWithPhone(
    var username: String,
    var prefix: String,
    var code: String,
    var registration: String = "Android",
    var method: String = "user.toLogin"
) : BaseRequest()
