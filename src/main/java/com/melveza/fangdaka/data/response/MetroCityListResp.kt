/*
 * Wraps the list of a metro's cities, each with its two names, home count and is_hot flag.
 */
package com.melveza.fangdaka.data.response

/**
 * The cities of a metro; is_hot "1" marks a popular city.
 */
data class MetroCityListResp(
    val list: ArrayList<MetroCity> = arrayListOf()
) {
    data class MetroCity(
        val name: String = "",
        val name_cn: String = "",
        val home_num: Int = 0,
        val is_hot: String = ""
    )
}
