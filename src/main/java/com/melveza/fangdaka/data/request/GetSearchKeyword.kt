/*
 * Carries a keyword and a metro; state defaults to "ca", and Gson writes isAllStatus, default 1,
 * as "is_all_status".
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

data class GetSearchKeyword(
        var keyword: String,
        var metro: String,
        var state: String = "ca",
        @SerializedName("is_all_status")
        var isAllStatus: Int = 1,
        var method: String = "product.seachKeyword"
) : BaseRequest()
