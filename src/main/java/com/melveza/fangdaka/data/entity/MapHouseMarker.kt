package com.melveza.fangdaka.data.entity

import com.google.gson.annotations.SerializedName

/**
 * A listing placed on the map: where it is, its price and the link that opens its detail.
 */
data class MapHouseMarker(
    val link: String = "",
    val latitude: String = "",
    val longitude: String = "",
    @SerializedName("listing_price")
    val listingPrice: Int = 0
)
