/*
 * Carries a metro value with the default method name "home.getCityList".
 */
package com.melveza.fangdaka.data.request

data class GetNewHouseCity(
        var metro: String,
        var method: String = "home.getCityList"
) : BaseRequest()
