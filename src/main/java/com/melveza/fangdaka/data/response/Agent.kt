package com.melveza.fangdaka.data.response

/**
 * An agent of a house detail, reached by chat under hx_name.
 */
data class Agent(
    val hx_name: String = "",
    val name_en: String = ""
)
