/*
 * Loads one city's detail by serializing its id into a GetCityDetail request and publishing the
 * outcome in cityDetailResult.
 */
package com.melveza.fangdaka.viewmodel.state

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.request.GetCityDetail
import com.melveza.fangdaka.data.response.CityDetailResp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 城市详情：每个城市一个实例（以 city_id 为键）
 */
class CityDetailViewModel : BaseViewModel() {

    val cityDetailResult = MutableLiveData<ResultState<CityDetailResp>>()

    fun loadCityDetail(context: Context, cityId: String) {
        // The loading text is read from the given context on each call, and false is passed as the
        // dialog flag.
        request({
            apiService.getCityDetail(Gson().toJson(GetCityDetail(cityId)))
        }, cityDetailResult, false, context.getString(R.string.loading_1))
    }
}
