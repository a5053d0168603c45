/*
 * Request keyed by city_id and metro; method and t keep fixed defaults.
 */
package com.melveza.fangdaka.data.request

data class GetCityBoundary(var city_id: String, var metro: String, var method: String = "event.mapSearchFn", var t: String = "1") : BaseRequest()
