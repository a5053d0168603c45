package com.melveza.fangdaka.data.model

/**
 * The co-listing agent of a listing; absent values read as empty.
 */
data class CoListingAgent(
    val CoListAgentFullName: String = "",
    val CoListAgentDirectPhone: String = "",
    val CoListAgentEmail: String = ""
)
