package com.melveza.fangdaka.data.entity

/**
 * Monthly market figures of a metro or city. Changes are percentages; salePricesArr is the sale
 * price series, oldest first.
 */
data class MarketInfo(
    val month: String = "",
    val priceAll: Int = 0,
    val priceAllYoy: Double = 0.0,
    val priceAllMom: Double = 0.0,
    val rentYoy: Double = 0.0,
    val rentMom: Double = 0.0,
    val sold: Int = 0,
    val inventory: Int = 0,
    val daysOnMarket: Int = 0,
    val salePricesArr: ArrayList<Int> = arrayListOf()
)
