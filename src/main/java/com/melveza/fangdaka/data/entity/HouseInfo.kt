package com.melveza.fangdaka.data.entity

import com.google.gson.annotations.SerializedName

/**
 * One listing in house lists (home, search, city and nearby rows). Every field has a default, so
 * an empty instance needs no arguments.
 */
data class HouseInfo(
    val link: String = "",
    val preview: String = "",
    val status: String = "",
    @SerializedName("selling_date") val sellingDate: String = "",
    @SerializedName("days_on_market") val daysOnMarket: Int = 0,
    @SerializedName("hours_on_market") val hoursOnMarket: Int = 0,
    @SerializedName("is_collection") val isCollection: Int = 0,
    val address: String = "",
    val city: String = "",
    @SerializedName("city_cn") val cityCN: String = "",
    val state: String = "",
    val zipcode: String = "",
    @SerializedName("property_type") val propertyType: String = "",
    val bedrooms: String = "",
    @SerializedName("total_bathrooms") val totalBathrooms: String = "",
    @SerializedName("floor_size") val floorSize: Int = 0,
    @SerializedName("listing_price") val listingPrice: Int = 0,
    @SerializedName("listing_price_cn") val listingPriceCN: Int = 0,
    val tags: String = ""
)
