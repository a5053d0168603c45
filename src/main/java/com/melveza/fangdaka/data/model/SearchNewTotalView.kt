/*
 * Holds a single total string that defaults to empty when absent.
 */
package com.melveza.fangdaka.data.model

data class SearchNewTotalView(
        val total: String = ""
)
