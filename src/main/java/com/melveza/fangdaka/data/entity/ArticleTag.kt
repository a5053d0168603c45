/*
 * Article tag pairing an id and name with an integer select value.
 */
package com.melveza.fangdaka.data.entity

data class ArticleTag(
    var id: String = "",
    var name: String = "",
    var select: Int = 0
)
