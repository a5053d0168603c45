package com.melveza.fangdaka.data.model

/**
 * 查询查看量的实体类
 */
data class SearchTotalView(
        val total_view: String = ""
)
