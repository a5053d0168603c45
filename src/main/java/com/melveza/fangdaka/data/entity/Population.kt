/*
 * Holds a city's population figures; the white_collar key is mapped to whiteCollar by
 * SerializedName.
 */
package com.melveza.fangdaka.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Population figures of a city; shares are percentages. nation and zhou (the state) hold the same
 * figures for comparison.
 */
data class Population(
    val population: Int = 0,
    val white: Double = 0.0,
    val asian: Double = 0.0,
    val hispanic: Double = 0.0,
    val black: Double = 0.0,
    @SerializedName("white_collar") val whiteCollar: Double = 0.0,
    val income: Int = 0,
    val education: Double = 0.0,
    val unemployment: Double = 0.0,
    val nation: Stats? = Stats(),
    val zhou: Stats? = Stats()
) {
    /**
     * The income, education and unemployment figures that nation and zhou carry; those fields are
     * nullable, so readers must handle a null Stats.
     */
    data class Stats(
        val income: Int = 0,
        val education: Double = 0.0,
        val unemployment: Double = 0.0
    )
}
