package com.melveza.fangdaka.data.model

import com.melveza.fangdaka.data.entity.AgentInfo

/**
 * The loan agent row of a house detail.
 */
data class HouseLoanAgent(val agentInfo: AgentInfo? = null)
