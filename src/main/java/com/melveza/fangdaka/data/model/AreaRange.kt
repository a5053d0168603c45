package com.melveza.fangdaka.data.model

/**
 * A preset area range; a high of 0 means no upper bound.
 */
data class AreaRange(val low: Int = 0, val high: Int = 0)
