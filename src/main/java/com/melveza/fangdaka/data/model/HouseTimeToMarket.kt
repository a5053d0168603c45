package com.melveza.fangdaka.data.model

/**
 * The pick of the time-on-market filter row; -1 means nothing is picked.
 */
data class HouseTimeToMarket(var checkedPosition: Int = -1)
