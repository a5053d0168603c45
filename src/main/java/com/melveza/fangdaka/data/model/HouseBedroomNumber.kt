package com.melveza.fangdaka.data.model

/**
 * The bedroom filter row: one flag per count, several may be on.
 */
data class HouseBedroomNumber(
    var is0: Boolean = false,
    var is1: Boolean = false,
    var is2: Boolean = false,
    var is3: Boolean = false,
    var is4: Boolean = false,
    var is5AndAbove: Boolean = false
)
