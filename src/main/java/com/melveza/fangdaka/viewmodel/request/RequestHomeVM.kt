/*
 * Fetches home-screen data, exchange rates and the metro city list, each into its own LiveData.
 * Every load method serializes a fresh request object to JSON with Gson and hands the API call to
 * the library's request helper. The helper wraps the outcome in a ResultState and posts it to the
 * matching field, where observers pick it up. The three loads are independent, so they can run in
 * any order, and each new call posts a new state to the same field.
 */
package com.melveza.fangdaka.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.model.ExRate
import com.melveza.fangdaka.data.request.GetCityConfigByMetro
import com.melveza.fangdaka.data.request.GetExRate
import com.melveza.fangdaka.data.request.GetHomeData
import com.melveza.fangdaka.data.response.HomeDataResp
import com.melveza.fangdaka.data.response.MetroCityListResp
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

/**
 * description: RequestHomeVM
 */

class RequestHomeVM:BaseViewModel() {
    /**
     * Only this class can replace the field, because the setter is private, so observers always
     * watch the same instance.
     */
    var homeData: MutableLiveData<ResultState<HomeDataResp>> = MutableLiveData()
        private set
    var exRate:MutableLiveData<ResultState<ExRate>> = MutableLiveData()
        private set
    var metroCityList:MutableLiveData<ResultState<MetroCityListResp>> = MutableLiveData()
        private set
    fun loadMetroCityList(){
        request({
            apiService.getMetroCityList(
                Gson().toJson(GetCityConfigByMetro())
                )
        }, metroCityList, false, appContext.getString(R.string.loading_1))
    }

    fun loadExRate(){
        request({
            apiService.getExchangeRate(
                Gson().toJson(GetExRate())
                )
        }, exRate, false, appContext.getString(R.string.loading_1))
    }

    fun loadHomeData(){
        request({
             apiService.getHomeData(
                 Gson().toJson(GetHomeData())
             )
        }, homeData, false, appContext.getString(R.string.loading_1))

    }

}
