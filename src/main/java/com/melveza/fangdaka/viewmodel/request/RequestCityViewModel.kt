/*
 * Asks apiService for a city's collection status and posts the outcome to collectionState, the
 * same way the article view model does for articles.
 */
package com.melveza.fangdaka.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.request.CollectionCity
import com.melveza.fangdaka.data.response.CollectionResp
import uistate.CollectionState
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class RequestCityViewModel : BaseViewModel() {

    val collectionState = MutableLiveData<CollectionState>()

    /**
     * Only is_collection == 1 counts as collected. A failure reports false with the error message,
     * and cityId is echoed in both cases.
     */
    fun collectCity(cityId: String) {
        // The user id goes with BaseRequest, so this needs a logged-in user.
        request(
            { apiService.getCollectionStatus(Gson().toJson(CollectionCity(cityId))) },
            { resp: CollectionResp ->
                collectionState.value = CollectionState(isSuccess = true, isCollection = (resp.is_collection == 1), id = cityId)
            },
            { appException ->
                collectionState.value = CollectionState(isSuccess = false, isCollection = false, id = cityId, errorMsg = appException.errorMsg)
            }
        )
    }

    /**
     * Plain flag that no code in this class sets, so it does not follow collectionState.
     */
    var collected = false
}
