package com.melveza.fangdaka.data.response

/**
 * The city of a house detail.
 */
data class CityBase(
    val id: String = "",
    val city_name: String = "",
    val region_name_cn: String = "",
    val describe: String = ""
)
