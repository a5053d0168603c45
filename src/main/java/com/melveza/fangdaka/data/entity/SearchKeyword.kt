package com.melveza.fangdaka.data.entity

/**
 * A search suggestion, or a saved search turned into one. type is "city", "place", "mls" or
 * "zipcode"; the filter fields carry a saved search's filters.
 */
data class SearchKeyword(
    val id: String = "",
    val title: String = "",
    val title_en: String = "",
    val title_cn: String = "",
    val title_view: String = "",
    val subtitle_cn: String = "",
    var type: String = "",
    val area_from: Int = 0,
    val area_to: Int = 0,
    val area_unit: Int = 0,
    val bath: String = "",
    val build_time: String = "",
    val city_id: String = "",
    val countryCode: String = "",
    val price_unit: Int = 0,
    val device: String = "",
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
