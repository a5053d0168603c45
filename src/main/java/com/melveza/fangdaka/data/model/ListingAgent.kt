/*
 * Holds a listing agent's contact, license and key fields plus the office's, as an immutable value
 * with no logic.
 */
package com.melveza.fangdaka.data.model

/**
 * All properties default to empty string or zero, so ListingAgent() needs no arguments and unset
 * fields match supplied blanks.
 */
data class ListingAgent(
    val ListAgentDirectPhone: String = "",
    val ListAgentEmail: String = "",
    val ListAgentFullName: String = "",
    val ListAgentKeyNumeric: Int = 0,
    val ListAgentMlsId: String = "",
    val ListAgentStateLicense: String = "",
    val MainOfficeKey: String = "",
    val MainOfficeMlsId: String = "",
    val MemberDirectPhone: String = "",
    val MemberKey: String = "",
    val MemberKeyNumeric: Int = 0,
    val MemberStateLicense: String = "",
    val OfficeAddress: String = "",
    val OfficeCity: String = "",
    val OfficeKey: String = "",
    val OfficeKeyNumeric: Int = 0,
    val OfficeMlsId: String = "",
    val OfficeName: String = "",
    val OfficePhone: String = "",
    val OfficePostalCode: String = "",
    val OfficeStateOrProvince: String = ""
)
