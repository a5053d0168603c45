package com.melveza.fangdaka.data.model

/**
 * The pick of the high school rating filter row; -1 means nothing is picked.
 */
data class HighSchoolRating(var checkedPosition: Int = -1)
