package com.melveza.fangdaka.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.getAppViewModel
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.entity.getMetroAbbreviation
import com.melveza.fangdaka.data.request.GetAgent
import com.melveza.fangdaka.data.request.GetAgentNew
import com.melveza.fangdaka.data.response.HouseAgentResp
import f6.a
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.d

class RequestAgentViewModel : BaseViewModel() {

    var agentListLiveData = MutableLiveData<a<HouseAgentResp>>()
    var agentNewListLiveData = MutableLiveData<a<HouseAgentResp>>()


    /**
     * Sends the metro abbreviation of the app-wide city, read at call time, and passes the city
     * argument as the zipcode field in a Gson-built JSON body.
     */
    fun getAgentList(city: String) {
        d({

            apiService.getHouseAgent(
                Gson().toJson(
                    GetAgent(
                        getMetroAbbreviation(getAppViewModel().cityLiveData.value),
                        zipcode = city
                    )
                )
            )
        }, agentListLiveData, false, appContext.getString(R.string.loading_1))
    }

    /**
     * Calls the same endpoint as getAgentList but builds GetAgentNew, and delivers to
     * agentNewListLiveData so the two lists never overwrite each other.
     */
    fun getAgentNewList(city: String) {
        d({

            apiService.getHouseAgent(
                Gson().toJson(
                    GetAgentNew(
                        getMetroAbbreviation(getAppViewModel().cityLiveData.value),
                        zipcode = city
                    )
                )
            )
        }, agentNewListLiveData, false, appContext.getString(R.string.loading_1))
    }
}
