package com.melveza.fangdaka.data.model

/**
 * The pick of the floor filter row; -1 means nothing is picked.
 */
data class HouseFloorNumber(var checkedPosition: Int = -1)
