package com.melveza.fangdaka.data.entity

/**
 * A new-home community placed on the map.
 */
data class MapNewHouseMarker(
    val id: String = "",
    val name: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val min_price: Int = 0
)
