/*
 * Holds one home response as a data class where every field has a default, so absent values become
 * zero, empty strings, empty lists or default-built objects instead of null.
 */
package com.melveza.fangdaka.data.response

import com.melveza.fangdaka.data.entity.CityInfo
import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.data.entity.MarketInfo
import com.melveza.fangdaka.data.entity.UserAgentInfo
import com.melveza.fangdaka.data.model.VisitInfo

/**
 * visit_num and count are separate from visit_list and home_list; nothing here keeps them equal to
 * the list sizes.
 */
data class HomeDataResp(
    val web_share: Int = 0,
    val card_share: Int=0,
    val home_share: Int=0,
    val article_share: Int=0,
    val agent_id: String = "",
    val agent: UserAgentInfo = UserAgentInfo(),
    val background: String = "",
    val visit_num: Int = 0,
    val visit_list: ArrayList<VisitInfo> = arrayListOf(),
    val metro: String = "",
    val city_list: ArrayList<CityInfo> = arrayListOf(),
    val market: MarketInfo = MarketInfo(),
    val count: Int = 0,
    val home_list: ArrayList<HouseInfo> = arrayListOf(),
    val short_url: String=""
)
