/*
 * Paged city list request for one metro.
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

data class GetCityList(
    var metro: String,
    var tag: String = "",
    var method: String = "city.getCityList",
    var page: Int = 1,
    @SerializedName("page_size") var pageSize: Int = 10
) : BaseRequest()
