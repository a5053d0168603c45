package com.melveza.fangdaka.data.response

import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.data.entity.HouseThemeInfo

/**
 * A house theme and one page of its listings.
 */
data class ThemeDetailResponse(
    val theme: HouseThemeInfo = HouseThemeInfo(),
    val list: ArrayList<HouseInfo> = arrayListOf()
)
