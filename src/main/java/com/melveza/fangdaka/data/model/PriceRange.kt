package com.melveza.fangdaka.data.model

/**
 * A preset price range in 万; a high of 0 means no upper bound. lowStr and highStr are the labels
 * of the new-home grid, an empty highStr meaning no upper bound.
 */
data class PriceRange(
    val low: Int = 0,
    val high: Int = 0,
    val lowStr: String = "",
    val highStr: String = ""
)
