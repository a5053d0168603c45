/*
 * Carries a home id, which Gson writes as "home_id", with the method "home.getNewHomeDetail".
 */
package com.melveza.fangdaka.data.request

import com.google.gson.annotations.SerializedName

data class GetNewHouseDetail(
        @SerializedName("home_id")
        var homeId: String,
        var method: String = "home.getNewHomeDetail"
) : BaseRequest()
