/*
 * Pages through one theme by id, page 1 with size 10 by default; Gson writes themeId as
 * "theme_id".
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

data class GetThemeDetail(
        @SerializedName("theme_id")
        var themeId: String,
        var page: Int = 1,
        var pagesize: Int = 10,
        var method: String = "product.getThemeDetail"
)
