package com.melveza.fangdaka.data.response

import com.google.gson.annotations.SerializedName

/**
 * A metro's detail. ranking holds one list per ranking page: price growth first, then market
 * activity.
 */
data class MetroDetailResp(
    val ranking: ArrayList<ArrayList<Ranking>> = arrayListOf()
) {
    /**
     * zf is the growth in percent and days the days on market; either may be empty.
     */
    data class Ranking(
        val rank: Int = 0,
        @SerializedName("city_name")
        val cityName: String = "",
        val price: String = "",
        val zf: String = "",
        val days: String = ""
    )
}
