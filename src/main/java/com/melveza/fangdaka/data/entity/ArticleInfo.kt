/*
 * Maps one article's JSON through Gson; snake_case keys bind via SerializedName, and absent keys
 * keep empty defaults.
 */
package com.melveza.fangdaka.data.entity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * isTop and isBest arrive as strings, while isCollection is numeric.
 */
data class ArticleInfo(
    var id: String = "",
    var title: String = "",
    @SerializedName("is_top") var isTop :String = "",
    @SerializedName("is_best") var isBest: String = "",
    @SerializedName("is_collection") var isCollection: Int = 0,
    var tag: ArrayList<ArticleTag> = ArrayList(),
    var hits: String = "",
    var type: String = "", //文章栏目
    var picture: String = "",
    @SerializedName("create_time") var createTime: String = ""
)
