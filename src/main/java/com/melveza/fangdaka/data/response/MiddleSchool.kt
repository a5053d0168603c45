/*
 * Holds one school's distance, grades, rating and identifiers as immutable values; every field
 * defaults to zero or an empty string.
 */
package com.melveza.fangdaka.data.response

data class MiddleSchool(
    val distance: Double = 0.0,
    val distance_km: String = "",
    val grades: String = "",
    val gs_id: Int = 0,
    val id: Int = 0,
    val level: String = "",
    val name: String = "",
    val rating: Int = 0,
    val state: String = ""
)
