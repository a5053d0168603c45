package com.melveza.fangdaka.data.entity

/**
 * One listing in house lists (home, search, city and nearby rows). Every field has a default, so
 * an empty instance needs no arguments.
 */
data class HouseInfo(
    val link: String = "",
    val preview: String = "",
    val status: String = "",
    val sellingDate: String = "",
    val daysOnMarket: Int = 0,
    val hoursOnMarket: Int = 0,
    val isCollection: Int = 0,
    val address: String = "",
    val city: String = "",
    val cityCN: String = "",
    val state: String = "",
    val zipcode: String = "",
    val propertyType: String = "",
    val bedrooms: String = "",
    val totalBathrooms: String = "",
    val floorSize: Int = 0,
    val listingPrice: Int = 0,
    val listingPriceCN: Int = 0,
    val tags: String = ""
)
