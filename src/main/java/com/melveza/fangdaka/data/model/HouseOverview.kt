package com.melveza.fangdaka.data.model

/**
 * The overview row of a house detail, taken from its HomeBase. lat and lng are decimal strings.
 */
data class HouseOverview(
    val bedrooms: String = "",
    val totalBathrooms: String = "",
    val listingPrice: Int = 0,
    val listingPriceCN: Int = 0,
    val floorSize: Int = 0,
    val propertyType: String = "",
    val address: String = "",
    val city: String = "",
    val state: String = "",
    val zipcode: String = "",
    val lat: String = "",
    val lng: String = "",
    val listingTime: Long = 0,
    val sellingTime: Long = 0,
    val listingDate: String = "",
    val saleDate: String = "",
    val salePrice: Int = 0
)
