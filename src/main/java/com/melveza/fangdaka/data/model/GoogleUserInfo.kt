package com.melveza.fangdaka.data.model

/**
 * The signed-in Google account: its uid and display name.
 */
data class GoogleUserInfo(
    val userId: String = "",
    val username: String = ""
)
