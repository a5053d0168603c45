/*
 * Holds one metro area's listing data parsed with Gson, where @SerializedName maps the snake_case
 * JSON keys onto the camelCase properties.
 */
package com.melveza.fangdaka.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default value, so Kotlin also generates a no-argument constructor for this
 * class.
 */
data class MetroInfo(
    var metro: String = "",
    var name: String = "",
    @SerializedName("name_cn")
    var nameCN: String = "",
    @SerializedName("full_name")
    var fullName: String = "",
    @SerializedName("img_src")
    var imgSrc: String = "",
    var market: MarketInfo = MarketInfo(),
    var count: Int = 0,
    @SerializedName("mid_price")
    var midPrice: Int = 0,
    @SerializedName("fj_tb_last_year")
    var fj_tb_last_year:Double = 0.0,
    var tag: ArrayList<String> = arrayListOf()
)
