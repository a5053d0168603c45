/*
 * Request for user.sendMobileCode with a mobile number and its prefix.
 */
package com.melveza.fangdaka.data.request

data class GetVerifyCode(
    var mobile: String,
    var prefix: String,
    var method: String = "user.sendMobileCode"
) : BaseRequest()
