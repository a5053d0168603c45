package com.melveza.fangdaka.data.response

import com.google.gson.annotations.SerializedName
import com.melveza.fangdaka.data.entity.ArticleInfo
import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.data.entity.MarketInfo
import com.melveza.fangdaka.data.entity.MetroInfo
import com.melveza.fangdaka.data.entity.Population
import com.melveza.fangdaka.data.entity.Weather

/**
 * 城市详情页
 */
data class CityDetailResp(
    @SerializedName("city_id") val cityId: String = "",
    val name: String = "",
    @SerializedName("img_src") val imgSrc: String = "",
    val tag: ArrayList<String> = arrayListOf(),
    @SerializedName("home_num") val homeNum: Int = 0,
    @SerializedName("is_collection") val isCollection: Int = 0,
    val score: Score = Score(),
    val market: MarketInfo = MarketInfo(),
    val population: Population = Population(),
    val weather: Weather = Weather(),
    val metro: MetroInfo = MetroInfo(),
    @SerializedName("best_product") val bestProduct: ArrayList<HouseInfo> = arrayListOf(),
    val article: ArticleInfo = ArticleInfo()
) {
    /**
     * Letter grades such as "A+", "B" or "C-": score is the overall grade.
     */
    data class Score(
        val score: String = "",
        val commute: String = "",
        val cost: String = "",
        val crimeSafety: String = "",
        val weather: String = "",
        val job: String = "",
        val publicSchool: String = "",
        val activity: String = "",
        val health: String = ""
    )
}
