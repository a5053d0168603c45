package com.melveza.fangdaka.data.model

/**
 * The city row of a house detail: the city to open and its description.
 */
data class HouseCityInfo(
    val cityId: String = "",
    val describe: String = ""
)
