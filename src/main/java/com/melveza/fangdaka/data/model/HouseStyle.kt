package com.melveza.fangdaka.data.model

/**
 * The house style filter row: one flag per style, several may be on.
 */
data class HouseStyle(
    var isSingleHouse: Boolean = false,
    var isApartment: Boolean = false,
    var isTownHouse: Boolean = false,
    var isLand: Boolean = false,
    var isMultiUnit: Boolean = false
)
