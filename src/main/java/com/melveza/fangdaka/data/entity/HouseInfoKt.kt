@file:JvmName("HouseInfoKt")

package com.melveza.fangdaka.data.entity

/**
 * Property type codes as the server sends them, mapped to their display names. A code not listed
 * gives null.
 */
val houseTypeMap: Map<String, String> = mapOf(
    "single" to "独栋",
    "condo" to "公寓",
    "townhouse" to "联排",
    "land" to "土地",
    "multi" to "多户"
)
