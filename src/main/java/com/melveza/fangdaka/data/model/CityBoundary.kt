package com.melveza.fangdaka.data.model

/**
 * The outline of a city on the map, one [longitude, latitude] pair per point.
 */
data class CityBoundary(
    val city_id: String = "",
    val coordinates: ArrayList<ArrayList<Double>> = arrayListOf()
)
