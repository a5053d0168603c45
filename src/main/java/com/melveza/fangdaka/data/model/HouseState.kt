package com.melveza.fangdaka.data.model

/**
 * The pick of the house state filter row; -1 means nothing is picked.
 */
data class HouseState(var checkedPosition: Int = -1)
