package com.melveza.fangdaka.data.model

import com.melveza.fangdaka.data.entity.HouseInfo

/**
 * The nearby sales row of a house detail.
 */
data class HouseNearSold(val houses: ArrayList<HouseInfo> = arrayListOf())
