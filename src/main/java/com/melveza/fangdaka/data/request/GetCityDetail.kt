/*
 * Request for one city; Gson serializes cityId under the key city_id.
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

data class GetCityDetail(@SerializedName("city_id") var cityId: String, var method: String = "city.getCityDetail") : BaseRequest()
