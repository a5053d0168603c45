/*
 * Pairs an article type value with its name, both defaulting empty.
 */
package com.melveza.fangdaka.data.entity

data class ArticleType(
    var type: String = "",
    var name: String = ""
)
