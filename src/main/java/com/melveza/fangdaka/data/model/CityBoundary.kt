package com.melveza.fangdaka.data.model

import com.google.gson.annotations.SerializedName

/**
 * The outline of a city on the map, one [longitude, latitude] pair per point.
 */
data class CityBoundary(
    val city_id: String = "",
    @SerializedName("boundary")
    val coordinates: ArrayList<ArrayList<Double>> = arrayListOf()
)
