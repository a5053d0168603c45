package com.melveza.fangdaka.data.model

import com.melveza.fangdaka.data.entity.AgentInfo

/**
 * The free agents row of a house detail.
 */
data class HouseAgent(val agentList: ArrayList<AgentInfo> = arrayListOf())
