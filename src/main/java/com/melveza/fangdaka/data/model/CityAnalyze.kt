package com.melveza.fangdaka.data.model

import com.melveza.fangdaka.data.entity.MarketInfo

/**
 * The price trend row: the place's name and its market figures.
 */
data class CityAnalyze(
    val name: String = "",
    val market: MarketInfo = MarketInfo()
)
