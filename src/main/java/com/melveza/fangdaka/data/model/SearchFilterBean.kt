package com.melveza.fangdaka.data.model

/**
 * 搜索过滤的时候临时存这个类
 */
data class SearchFilterBean(var area: String?, var priceMin: Int = -1, var priceMax: Int = -1);
