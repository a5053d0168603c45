package com.melveza.fangdaka.data.entity

/**
 * A facility of a new-home community.
 */
data class Facility(
    val name: String = ""
)
