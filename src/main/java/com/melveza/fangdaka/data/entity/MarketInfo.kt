package com.melveza.fangdaka.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Monthly market figures of a metro or city. Changes are percentages; salePricesArr is the sale
 * price series, oldest first.
 */
data class MarketInfo(
    val month: String = "",
    @SerializedName("price_all") val priceAll: Int = 0,
    @SerializedName("price_all_yoy") val priceAllYoy: Double = 0.0,
    @SerializedName("price_all_mom") val priceAllMom: Double = 0.0,
    @SerializedName("rent_yoy") val rentYoy: Double = 0.0,
    @SerializedName("rent_mom") val rentMom: Double = 0.0,
    val sold: Int = 0,
    val inventory: Int = 0,
    @SerializedName("days_on_market") val daysOnMarket: Int = 0,
    @SerializedName("sale_prices_arr") val salePricesArr: ArrayList<Int> = arrayListOf()
)
