/*
 * Paged search request for cms.searchArticle, filtered by tag and keyword.
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

/**
 * Both tagId and keyword may be null; by default the request asks for page 1 with 10 items.
 */
data class SearchArticle(
    @SerializedName("tag_id")
    var tagId: String?,
    var keyword: String?,
    var page: Int = 1,

    @SerializedName("pagesize")
    var pageSize: Int = 10,

    var method: String = "cms.searchArticle"

) : BaseRequest()
