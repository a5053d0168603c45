package com.melveza.fangdaka.data.entity

/**
 * A house theme (a curated list) as shown on the home page and in the theme list.
 */
data class HouseThemeInfo(
    val name: String = "",
    val title: String = "",
    val describe: String = "",
    val imgSrc: String = ""
)
