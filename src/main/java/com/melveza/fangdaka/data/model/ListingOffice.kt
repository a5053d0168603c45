/*
 * Holds a listing office's keys, address and phone immutably; each property defaults to empty or
 * zero, so ListingOffice() takes no arguments.
 */
package com.melveza.fangdaka.data.model

data class ListingOffice(
    val ListOfficeKeyNumeric: Int = 0,
    val MainOfficeKey: String = "",
    val MainOfficeMlsId: String = "",
    val OfficeAddress: String = "",
    val OfficeCity: String = "",
    val OfficeKey: String = "",
    val OfficeMlsId: String = "",
    val OfficeName: String = "",
    val OfficePhone: String = "",
    val OfficePostalCode: String = "",
    val OfficeStateOrProvince: String = ""
)
