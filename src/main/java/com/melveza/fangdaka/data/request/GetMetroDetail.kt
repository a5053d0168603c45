/*
 * Carries a metro value with the default method name "city.getMetroDetail".
 */
package com.melveza.fangdaka.data.request

data class GetMetroDetail(
        var metro: String,
        var method: String = "city.getMetroDetail"
) : BaseRequest()
