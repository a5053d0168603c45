/*
 * Request to collect a city, sent with city_id plus the inherited base fields.
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

data class CollectionCity(
    @SerializedName("city_id")
    var cityId: String,
    var method: String = "user.toCollectionCity"
) : BaseRequest()
