/*
 * Takes no input beyond the method name, which defaults to "user.getUserData".
 */
package com.melveza.fangdaka.data.request

data class GetUserData(
        var method: String = "user.getUserData"
) : BaseRequest()
