/*
 * Fetches house agents for a city from the getHouseAgent endpoint in two request shapes, GetAgent
 * and GetAgentNew. Each shape posts its ResultState into its own LiveData, so observers of one
 * list never get the other's results. Both read the app-wide city at call time and send whatever
 * value it holds then.
 */
package com.melveza.fangdaka.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.entity.getMetroAbbreviation
import com.melveza.fangdaka.data.request.GetAgent
import com.melveza.fangdaka.data.request.GetAgentNew
import com.melveza.fangdaka.data.response.HouseAgentResp
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class RequestAgentViewModel : BaseViewModel() {

    /**
     * Receives the ResultState of every getAgentList call, and each call replaces the previous
     * value.
     */
    var agentListLiveData = MutableLiveData<ResultState<HouseAgentResp>>()
    var agentNewListLiveData = MutableLiveData<ResultState<HouseAgentResp>>()


    /**
     * Sends the metro abbreviation of the app-wide city, read at call time, and the city argument
     * in a Gson-built JSON body.
     */
    fun getAgentList(city: String) {
        // The lambda runs inside request, which posts the outcome or failure to agentListLiveData,
        // and the false flag and loading text are request's dialog options.
        request({

            apiService.getHouseAgent(
                Gson().toJson(
                    GetAgent(
                        getMetroAbbreviation(appViewModel.cityLiveData.value),
                        city = city
                    )
                )
            )
        }, agentListLiveData, false, appContext.getString(R.string.loading_1))
    }

    /**
     * Works the same as getAgentList, but builds the body from GetAgentNew and delivers into
     * agentNewListLiveData.
     */
    fun getAgentNewList(city: String) {
        request({

            apiService.getHouseAgent(
                Gson().toJson(
                    GetAgentNew(
                        getMetroAbbreviation(appViewModel.cityLiveData.value),
                        city = city
                    )
                )
            )
        }, agentNewListLiveData, false, appContext.getString(R.string.loading_1))
    }
}
