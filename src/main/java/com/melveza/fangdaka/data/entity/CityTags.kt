/*
 * Wraps the search_tag JSON list; an absent key leaves it empty.
 */
package com.melveza.fangdaka.data.entity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CityTags(
    @SerializedName("search_tag") var searchTag: ArrayList<String> = ArrayList()
)
