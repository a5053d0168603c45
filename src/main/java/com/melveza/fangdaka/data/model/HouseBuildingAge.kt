package com.melveza.fangdaka.data.model

/**
 * The pick of the building age filter row; -1 means nothing is picked.
 */
data class HouseBuildingAge(var checkedPosition: Int = -1)
