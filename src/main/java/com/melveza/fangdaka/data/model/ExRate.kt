package com.melveza.fangdaka.data.model

/**
 * The dollar to yuan exchange rate.
 */
data class ExRate(val rate: Double = 0.0)
