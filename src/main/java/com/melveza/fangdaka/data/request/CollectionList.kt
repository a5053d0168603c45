/*
 * Paged list request where the caller supplies the method. Page defaults to 1 with 10 per page,
 * sent as pagesize.
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

data class CollectionList(
    var method: String,
    var page: Int = 1,
    @SerializedName("pagesize")
    var pageSize: Int = 10
) : BaseRequest()
