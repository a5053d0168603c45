package com.melveza.fangdaka.data.model

import com.melveza.fangdaka.data.entity.AgentInfo

/**
 * The paid agent row of a house detail.
 */
data class HousePayAgent(val agentInfo: AgentInfo? = null)
