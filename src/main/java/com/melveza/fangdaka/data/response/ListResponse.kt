/*
 * One page of a paged list.
 */
package com.melveza.fangdaka.data.response

import com.google.gson.annotations.SerializedName

/**
 * 分页列表：total 为总数，total_view 为展示用的总数
 */
data class ListResponse<T>(
    val list: ArrayList<T> = arrayListOf(),
    val total: Int = 0,
    @SerializedName("total_view")
    val totalView: String = "",
    val page: Int = 0,
    @SerializedName("page_size")
    val pageSize: Int = 0
) {
    fun isEmpty() = list.isEmpty()

    /**
     * Page 2 of 20 with total 45 gives 40 < 45, so more; page 3 gives 60, so none.
     */
    fun hasMore() = page * pageSize < total
}
