/*
 * Records agent-related analytics events. It serializes an AddAgentLog to JSON and posts it to the
 * getVoidResult endpoint. The result, typed Any, reaches addAgentLogLiveData through request.
 */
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

    /**
     * All addAgentLog calls report into this one LiveData, so overlapping calls share one stream
     * and only the latest state stays as its value.
     */
    var addAgentLogLiveData = MutableLiveData<ResultState<Any>>()

    /**
     * The userId default is evaluated on each call that omits it; a logged-out user logs with an
     * empty id.
     */
    fun addAgentLog(
        adType: String,
        model: Int,
        dataId: String,
        city: String,
        zipcode: String,
        actionType: Int,
        agentIds: String,
        userId: String = appViewModel.userInfo.value?.userId ?: "",
        sourceType: Int = 2
    )
    {
        // The fields are passed by name so that the same-typed arguments, the String ids and the
        // Int model and actionType, cannot be swapped by constructor order.
        request({
            apiService.getVoidResult(
                Gson().toJson(
                    AddAgentLog(
                        adType = adType,
                        model = model,
                        dataId = dataId,
                        city = city,
                        zipcode = zipcode,
                        actionType = actionType,
                        agentIds = agentIds,
                        sourceType = sourceType,
                        userId = userId
                    )
                )
            )
        }, addAgentLogLiveData, false, appContext.getString(R.string.loading_1)
        )
    }

}
