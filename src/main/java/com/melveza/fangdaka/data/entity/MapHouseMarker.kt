package com.melveza.fangdaka.data.entity

/**
 * A listing placed on the map: where it is, its price and the link that opens its detail.
 */
data class MapHouseMarker(
    val link: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val listingPrice: Int = 0
)
