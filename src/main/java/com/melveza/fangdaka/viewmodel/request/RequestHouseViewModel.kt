/*
 * Loads a house's details and its favorite status, both keyed by the house link. loadHouseDetail
 * posts a ResultState to houseDetail, and collectHouse turns success or failure into a
 * CollectionState that carries the link.
 */
package com.melveza.fangdaka.viewmodel.request

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.request.CollectionHouse
import com.melveza.fangdaka.data.request.GetHouseDetail
import com.melveza.fangdaka.data.response.HouseDetailResp
import me.hgj.jetpackmvvm.state.ResultState
import uistate.CollectionState
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class RequestHouseViewModel : BaseViewModel() {

    var houseDetail = MutableLiveData<ResultState<HouseDetailResp>>()
        private set
    val collectResult = MutableLiveData<CollectionState>()
    var isCollected = false

    var position = -1

    fun collectHouse(link: String) {
        request({
            // The user id goes with BaseRequest, so this needs a logged-in user.
            apiService.getCollectionStatus(Gson().toJson(CollectionHouse(link)))
        }, {
            // An is_collection value of 1 counts as collected, and any other value, such as 0,
            // gives false.
            collectResult.value = CollectionState(true, it.is_collection == 1, link)
        }, {
            // On failure the collected flag is set to false and the error message is kept for the
            // observer.
            collectResult.value = CollectionState(false, false, link, it.errorMsg)
        })
    }


    fun loadHouseDetail(link: String?) {
        // A null or empty link returns here, so nothing is posted to houseDetail.
        if (TextUtils.isEmpty(link)) {
            return
        }

        request({

            // The empty check above makes link non-null here, so the !! cannot throw.
            apiService.getHouseDetail(Gson().toJson(GetHouseDetail(link!!)))
        }, houseDetail, false, appContext.getString(R.string.loading_1))

    }

}
