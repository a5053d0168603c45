package com.melveza.fangdaka.data.response

/**
 * A city with new homes, by its Chinese and English names.
 */
data class NewHouseCity(
    val name: String = "",
    val name_en: String = ""
)
