/*
 * Request to collect an article. Gson writes articleId as article_id, alongside the inherited base
 * fields.
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

data class CollectionArticle(
    @SerializedName("article_id")
    var articleId: String,
    var method: String = "user.toCollectionArticle"
) : BaseRequest()
