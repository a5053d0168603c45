package com.melveza.fangdaka.data.model

/**
 * The pick of the bathroom filter row; -1 means nothing is picked.
 */
data class HouseBathroomNumber(var checkedPosition: Int = -1)
