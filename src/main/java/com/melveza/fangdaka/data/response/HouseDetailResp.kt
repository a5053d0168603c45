package com.melveza.fangdaka.data.response

import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.data.entity.MarketInfo
import com.melveza.fangdaka.data.entity.Weather

/**
 * 房源详情页
 */
data class HouseDetailResp(
    val agent: ArrayList<Agent> = arrayListOf(),
    val city_base: CityBase = CityBase(),
    val city_score: CityScore = CityScore(),
    val home_base: HomeBase = HomeBase(),
    val home_nears: ArrayList<HouseInfo>? = arrayListOf(),//周边房源
    val home_nears_sale_record: ArrayList<HouseInfo> = arrayListOf(),//周边成交
    val is_new: String = "",
    val market_base: MarketInfo? = MarketInfo(),
    val population_base: PopulationBase = PopulationBase(),
    val weather: Weather = Weather(),
    val agent_online: Agent = Agent(),
)
