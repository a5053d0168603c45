package com.melveza.fangdaka.data.response

/**
 * The public schools a listing is assigned to, by level.
 */
data class AssignedSchools(
    val elementary: ArrayList<MiddleSchool> = arrayListOf(),
    val middle: ArrayList<MiddleSchool> = arrayListOf(),
    val high: ArrayList<MiddleSchool> = arrayListOf()
)
