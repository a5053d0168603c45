package com.melveza.fangdaka.data.model

/**
 * The house label filter row: one flag per feature, several may be on.
 */
data class HouseLabel(
    var isWaterFeature: Boolean = false,
    var isMountainView: Boolean = false,
    var isBasement: Boolean = false,
    var isPrivateSwimmingPool: Boolean = false,
    var isCommunitySwimmingPool: Boolean = false
)
