package com.melveza.fangdaka.data.entity

/**
 * Monthly high and low temperatures, one value per month.
 */
data class Weather(
    val max: ArrayList<Double> = arrayListOf(),
    val min: ArrayList<Double> = arrayListOf()
)
