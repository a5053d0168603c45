package com.melveza.fangdaka.data.model

/**
 * The rent return row of a house detail.
 */
data class HouseRent(
    val listingPrice: Int = 0,
    val hoa: Int = 0,
    val rentEstimate: Int = 0
)
