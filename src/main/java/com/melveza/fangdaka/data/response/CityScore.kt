package com.melveza.fangdaka.data.response

/**
 * The overall grade of a house detail's city, such as "A-".
 */
data class CityScore(val score: String = "")
