/*
 * Holds a listing link and the method "product.getDetail"; Gson writes isNew, default "1", as
 * "is_new".
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

data class GetHouseDetail(
        var link: String,
        @SerializedName("is_new")
        var isNew: String = "1",
        var method: String = "product.getDetail"
) : BaseRequest()
