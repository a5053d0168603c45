/*
 * Holds three string fields, each empty when no value is given.
 */
package com.melveza.fangdaka.data.response

data class Nation(
    val eduucation: String = "",
    val income: String = "",
    val unemployment: String = ""
)
