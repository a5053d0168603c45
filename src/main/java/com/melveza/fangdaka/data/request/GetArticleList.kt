/*
 * Article request for one type, paged from page 1.
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

data class GetArticleList(
    var type: String,
    var method: String = "cms.getArticle",
    var page: Int = 1,
    @SerializedName("pagesize") var pageSize: Int = 10
) : BaseRequest()
