package com.melveza.fangdaka.data.entity

/**
 * A new-home developer.
 */
data class Developer(
    val name: String = ""
)
