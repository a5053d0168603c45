/*
 * Holds a saved search as the server lists it: its id, its display name and the filters nested in
 * Param.
 */
package com.melveza.fangdaka.data.entity

/**
 * A saved search: param_name is "city/property type" or the keyword, param the saved filters.
 */
data class SearchSavedInfo(
    val id: String = "",
    val param_name: String = "",
    val param: Param = Param()
) {
    /**
     * Carries the same filter fields as SearchKeyword, by the same names, plus keyword_type,
     * keyword and feature and without device; every field has a default, so a saved search with no
     * filters reads as zeros and empty strings.
     */
    data class Param(
        val keyword_type: String = "",
        val keyword: String = "",
        val feature: String = "",
        val area_from: Int = 0,
        val area_to: Int = 0,
        val area_unit: Int = 0,
        val bath: String = "",
        val build_time: String = "",
        val city_id: String = "",
        val countryCode: String = "",
        val price_unit: Int = 0,
        val es: String = "",
        val hs: String = "",
        val ms: String = "",
        val land_max: Int = 0,
        val land_min: Int = 0,
        val land_unit: Int = 0,
        val listing_date: String = "",
        val metro: String = "",
        val price_high: Int = 0,
        val price_low: Int = 0,
        val priceReduced: Int = 0,
        val property_type: String = "",
        val room_boxs: String = "",
        val sort: String = "",
        val sort_field: String = "",
        val status: String = "",
        val tags: String = ""
    )
}
