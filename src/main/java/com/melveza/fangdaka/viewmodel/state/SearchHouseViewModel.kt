/*
 * Plain mutable fields that hold the search page's query state, kept by the ViewModel while the
 * page's views come and go.
 */
package com.melveza.fangdaka.viewmodel.state

import com.melveza.fangdaka.data.model.SearchByPrice
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 房源搜索页状态：当前的搜索参数（JSON）、城市名、搜索框文字、价格与更多筛选、排序
 */
class SearchHouseViewModel : BaseViewModel() {
    /** 空表示还未初始化（第一次进入时由参数生成） */
    var params = ""
    var cityName = ""
    var keyword = ""
    var price = SearchByPrice()
    var more = ArrayList<Any>()
    var sortIndex = 0
}
