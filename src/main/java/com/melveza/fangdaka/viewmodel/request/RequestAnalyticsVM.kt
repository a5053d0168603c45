package com.melveza.fangdaka.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.request.AddAgentLog
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

/**
 * 描述　: 数据统计
 */
class RequestAnalyticsVM : BaseViewModel() {

    var addAgentLogLiveData = MutableLiveData<ResultState<Any>>()

    /**
     * The userId default is evaluated on each call that omits it and throws NullPointerException
     * while userInfoLiveData has no value, so such callers must pass userId explicitly.
     */
    fun addAgentLog(
        adType: String,
        model: Int,
        dataId: String,
        city: String,
        zipcode: String,
        actionType: Int,
        agentIds: String,
        userId: String = appViewModel.userInfoLiveData.value!!.userId,
        sourceType: Int = 2
    )
    {
        request({
            // agentIds is sent as agentRealToutimeIds and city as cityName.
            apiService.addAgentLog(
                Gson().toJson(
                    AddAgentLog(
                        adType = adType,
                        model = model,
                        dataId = dataId,
                        cityName = city,
                        zipcode = zipcode,
                        actionType = actionType,
                        agentRealToutimeIds = agentIds,
                        sourceType = sourceType,
                        userId = userId
                    )
                )
            )
        }, addAgentLogLiveData, false, appContext.getString(R.string.loading_1)
        )
    }

}
