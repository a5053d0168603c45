/*
 * Carries a metro value with the default method name "city.getCityByMsa".
 */
package com.melveza.fangdaka.data.request

data class GetMetroCityList(
        var metro: String,
        var method: String = "city.getCityByMsa"
) : BaseRequest()
