package com.melveza.fangdaka.data.entity

/**
 * A floor plan of a new-home community.
 */
data class HomeType(
    val name: String = "",
    val preview: String = "",
    val max_bedroom: Int = 0,
    val bathroom: Int = 0,
    val min_area: Int = 0,
    val floor: Int = 0,
    val min_price: Int = 0,
    val status: String = ""
)
