/*
 * Request to collect a product, keyed by product_id, plus the inherited base fields.
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

data class CollectionHouse(
    @SerializedName("product_id")
    var productId: String,
    var method: String = "user.toCollection"
) : BaseRequest()
