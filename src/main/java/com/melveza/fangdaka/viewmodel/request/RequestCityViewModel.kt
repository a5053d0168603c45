package com.melveza.fangdaka.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.request.CollectionCity
import com.melveza.fangdaka.data.response.CollectionResp
import uistate.CollectionState
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class RequestCityViewModel : BaseViewModel() {

    val collectionState = MutableLiveData<CollectionState>()

    /**
     * The server decides the state: is_collection == 1 means collected and any other value means
     * not. A failure always reports not collected.
     */
    fun collectCity(cityId: String) {
        // This needs a logged-in user, because a null userInfo or userId throws at !!.
        request(
            { apiService.collectCity(Gson().toJson(CollectionCity(appViewModel.userInfo.value?.userId!!, cityId))) },
            { resp: CollectionResp ->
                collectionState.value = CollectionState(isSuccess = true, isCollection = (resp.is_collection == 1), id = cityId)
            },
            { appException ->
                collectionState.value = CollectionState(isSuccess = false, isCollection = false, id = cityId, errorMsg = appException.errorMsg)
            }
        )
    }

    var collected = false
}
