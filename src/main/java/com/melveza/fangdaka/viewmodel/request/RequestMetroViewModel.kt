/*
 * Loads metro data: the detail of one metro and the list of metros. Each method turns a request
 * object into a JSON string with Gson and passes it to apiService inside the request helper. The
 * ResultState then lands in metroDetail or metroList for observers.
 */
package com.melveza.fangdaka.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.entity.MetroInfo
import com.melveza.fangdaka.data.entity.getMetroAbbreviation
import com.melveza.fangdaka.data.request.CommonRequest
import com.melveza.fangdaka.data.request.GetMetroDetail
import com.melveza.fangdaka.data.response.MetroDetailResp
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestMetroViewModel : BaseViewModel() {

    var metroDetail = MutableLiveData<ResultState<MetroDetailResp>>()


    var metroList = MutableLiveData<ResultState<ArrayList<MetroInfo>>>()


    fun loadMetroDetail(metro: String) {
        request(
            {
                // The metro argument is reduced to its abbreviation by getMetroAbbreviation before
                // it goes into GetMetroDetail.
                apiService.getMetroDetail(
                    Gson().toJson(
                        GetMetroDetail(getMetroAbbreviation(metro))
                    )
                )
            },
            metroDetail,
            false,
            appContext.getString(R.string.loading_1)
        )
    }


    fun loadMetroList() {
        request(
            {
                // CommonRequest carries only the method name "city.getMetroList", so the list
                // request has no parameters of its own.
                apiService.getMetroList(
                    Gson().toJson(
                        CommonRequest("city.getMetroList")
                    )
                )
            },
            metroList,
            false,
            appContext.getString(R.string.loading_1)
        )
    }
}
