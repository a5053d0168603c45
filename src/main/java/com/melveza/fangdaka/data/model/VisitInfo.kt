/*
 * Holds a portrait, user_id and wx_name string, each defaulting to empty.
 */
package com.melveza.fangdaka.data.model

data class VisitInfo(
        val portrait: String = "",
        val user_id:String = "",
        val wx_name:String = ""
)
