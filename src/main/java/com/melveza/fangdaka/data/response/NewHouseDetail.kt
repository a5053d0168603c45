package com.melveza.fangdaka.data.response

import com.melveza.fangdaka.data.entity.Facility
import com.melveza.fangdaka.data.entity.HomeType
import com.melveza.fangdaka.data.entity.NewHouseInfo

/**
 * 新房详情：小区信息、户型和配套设施
 */
data class NewHouseDetail(
    val info: NewHouseInfo = NewHouseInfo(),
    val home_type: ArrayList<HomeType> = arrayListOf(),
    val facility: ArrayList<Facility> = arrayListOf()
)
