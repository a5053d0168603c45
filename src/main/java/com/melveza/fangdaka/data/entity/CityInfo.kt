package com.melveza.fangdaka.data.entity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * metroPriceAll reads the key metro_price_all, while mid_price reads its own key, so they are separate
 * values; absent keys, including market, keep defaults.
 */
data class CityInfo(
    @SerializedName("city_id") var cityId: String = "",
    var name: String = "",
    @SerializedName("name_en") var nameEN: String = "",
    @SerializedName("state_name") var stateName: String = "",
    @SerializedName("img_src") var imgSrc: String = "",
    var tag: ArrayList<String> = ArrayList(),
    @SerializedName("is_collection") var isCollection: Int = 0,
    @SerializedName("metro_price_all") var metroPriceAll: Int = 0,
    var mid_price: Int = 0,
    var fj_tb_last_year: Double = 0.0,
    var market: MarketInfo = MarketInfo(),
    var price_all_mom: Double = 0.0,
    var rent_yoy: Double = 0.0,
    var days_on_market: Int = 0
)
