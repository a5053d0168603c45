package com.melveza.fangdaka.data.model

/**
 * The price-cut switch row.
 */
data class HousePriceCut(var isPriceCut: Boolean = false)
