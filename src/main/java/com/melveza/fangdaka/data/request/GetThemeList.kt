/*
 * Pages through the themes for a metro, from page 1 with 10 per page by default.
 */
package com.melveza.fangdaka.data.request

data class GetThemeList(
        var metro: String,
        var page: Int = 1,
        var pagesize: Int = 10,
        var method: String = "product.getThemeList"
)
