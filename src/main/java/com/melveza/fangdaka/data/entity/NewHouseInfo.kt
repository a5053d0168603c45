package com.melveza.fangdaka.data.entity

/**
 * A new-home community card. status "已售" means sold out; a min_price of 0 means no price yet.
 */
data class NewHouseInfo(
    val name: String = "",
    val preview: String = "",
    val status: String = "",
    val address: String = "",
    val city: String = "",
    val state: String = "",
    val zipcode: String = "",
    val property_type: String = "",
    val developer: String = "",
    val min_price: Int = 0,
    val max_price: Int = 0,
    val tag: ArrayList<String> = arrayListOf()
)
