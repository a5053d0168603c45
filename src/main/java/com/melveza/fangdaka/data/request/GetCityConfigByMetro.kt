/*
 * Request whose only field, method, is defaulted, so construction needs no arguments.
 */
package com.melveza.fangdaka.data.request

data class GetCityConfigByMetro(var method: String = "city.getCityConfigByMetro") : BaseRequest()
