/*
 * Carries one-off app-wide events as EventLiveData. These are the WeChat and Google sign-in
 * results and agent interactions: showing an agent or a list of agents, WeChat, consult and call
 * actions, copying the wxid and saving a QR code.
 */
package com.melveza.fangdaka.viewmodel.state

import com.melveza.fangdaka.data.entity.AgentInfo
import com.melveza.fangdaka.data.model.GoogleUserInfo
import com.melveza.fangdaka.data.model.WechatUserInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * 全局事件：第三方登录结果与经纪人行为（埋点）
 */
class EventViewModel : BaseViewModel() {
    val wechatUserInfo = EventLiveData<WechatUserInfo?>()
    val googleUserInfo = EventLiveData<GoogleUserInfo?>()

    val agentShowEvent = EventLiveData<AgentInfo>()
    val agentListShowEvent = EventLiveData<List<AgentInfo>>()
    val agentWechatEvent = EventLiveData<AgentInfo>()
    val agentConsultEvent = EventLiveData<AgentInfo>()
    val agentCallEvent = EventLiveData<AgentInfo>()
    val wxidCopyEvent = EventLiveData<AgentInfo>()
    val qrCodeSaveEvent = EventLiveData<AgentInfo>()
}
