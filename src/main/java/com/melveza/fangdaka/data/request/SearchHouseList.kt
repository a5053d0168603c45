/*
 * Carries the parameters of a house-list search request for Gson serialization, using the JSON
 * names given by SerializedName and defaulting to descending sort, page 1 of ten, and the
 * "product.getList" method.
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

/**
 * The price fields default to -1 rather than null, so Gson writes them unless a caller sets them
 * null.
 */
data class SearchHouseList(
    var metro:String,
    @SerializedName("city_id")
    var cityId:String? = null,
    @SerializedName("price_high")
    var priceHigh:Int? = -1,
    @SerializedName("price_low")
    var priceLow:Int? = -1,
    @SerializedName("price_unit")
    var priceUnit:Int? = -1,
    var sort:String = "desc",
    @SerializedName("sort_field")
    var sortField:String = "sort_time",
    @SerializedName("keyword_type")
    var keywordType:String = "",
    var keyword:String = "",
    var page:Int = 1,
    var page_size:Int = 10,
    var method:String = "product.getList"
)
