/*
 * Holds app-wide state shared across screens: the current city, the exchange rate, the signed-in
 * user and the agent info. City, user and agent start from what CacheUtil has stored. The city
 * falls back to getMetroCN(null) when nothing is cached, and the exchange rate starts empty.
 */
package com.melveza.fangdaka.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.melveza.fangdaka.data.entity.AgentBaseInfo
import com.melveza.fangdaka.data.entity.getMetroCN
import com.melveza.fangdaka.data.model.ExRate
import com.melveza.fangdaka.data.model.UserInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import util.CacheUtil

/**
 * 全局状态：当前城市（地铁区中文名）、汇率、用户信息、经纪人信息
 */
class AppViewModel : BaseViewModel() {

    val cityLiveData = MutableLiveData(CacheUtil.getCity() ?: getMetroCN(null))

    val exRateLiveData = MutableLiveData<ExRate>()

    val userInfo = EventLiveData<UserInfo?>().apply { value = CacheUtil.getUser() }

    val agentBaseInfo = MutableLiveData(CacheUtil.getAgent())
}
