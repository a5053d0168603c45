package com.melveza.fangdaka.data.model

import com.melveza.fangdaka.data.entity.HouseInfo

/**
 * The nearby listings row of a house detail.
 */
data class HouseNear(val houses: ArrayList<HouseInfo> = arrayListOf())
