package com.melveza.fangdaka.data.model

/**
 * The pick of the elementary school rating filter row; -1 means nothing is picked.
 */
data class ElementarySchoolRating(var checkedPosition: Int = -1)
