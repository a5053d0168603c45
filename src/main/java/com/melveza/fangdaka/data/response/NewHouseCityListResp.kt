package com.melveza.fangdaka.data.response

/**
 * The new-home cities of a metro.
 */
data class NewHouseCityListResp(
    val list: ArrayList<NewHouseCity> = arrayListOf()
)
