/*
 * Converts in both directions between a metro's localized display name, read from string resources
 * through appContext, and a short code such as SF or BSN.
 */
@file:JvmName("MetroInfoKt")

package com.melveza.fangdaka.data.entity

import com.melveza.fangdaka.R
import me.hgj.jetpackmvvm.base.appContext

/**
 * Any name not matched, including null, falls back to LA, so getMetroAbbreviation(null) returns
 * LA.
 */
fun getMetroAbbreviation(metro: String?): String {
    return when (metro) {
        appContext.getString(R.string.los_angeles) -> "LA"
        appContext.getString(R.string.san_francisco) -> "SF"
        appContext.getString(R.string.san_diego) -> "SD"
        appContext.getString(R.string.seattle) -> "SEA"
        appContext.getString(R.string.boston) -> "BSN"
        else -> "LA"
    }
}

/**
 * This is the inverse of getMetroAbbreviation, and any unlisted code, including null, returns the
 * Los Angeles name.
 */
fun getMetroCN(metro: String?): String {
    return when (metro) {
        "LA" -> appContext.getString(R.string.los_angeles)
        "SF" -> appContext.getString(R.string.san_francisco)
        "SD" -> appContext.getString(R.string.san_diego)
        "SEA" -> appContext.getString(R.string.seattle)
        "BSN" -> appContext.getString(R.string.boston)
        else -> appContext.getString(R.string.los_angeles)
    }
}
