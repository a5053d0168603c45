package com.melveza.fangdaka.data.response

import com.melveza.fangdaka.data.entity.AgentInfo

/**
 * 房源的经纪人列表
 */
data class HouseAgentResp (
    var free:ArrayList<AgentInfo>? = arrayListOf(),
    var pay:ArrayList<AgentInfo>? = arrayListOf(),
    var jisuanqi:ArrayList<AgentInfo>? = arrayListOf()
)
