/*
 * Fetches data for a map: city boundary outlines, house markers and new-house markers. Each public
 * method starts the apiService call through the library's request helper. That helper delivers a
 * ResultState into one of the three LiveData fields that observers watch. The methods share no
 * state besides those fields and can be called in any order. Calling one again delivers a new
 * result into the same field.
 */
package com.melveza.fangdaka.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.entity.MapHouseMarker
import com.melveza.fangdaka.data.entity.MapNewHouseMarker
import com.melveza.fangdaka.data.entity.getMetroAbbreviation
import com.melveza.fangdaka.data.model.CityBoundary
import com.melveza.fangdaka.data.request.GetCityBoundary
import com.melveza.fangdaka.data.response.ListResponse
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestMapViewModel : BaseViewModel() {

    var houseMarkers = MutableLiveData<ResultState<ArrayList<MapHouseMarker>>>()


    var newHouseMarkers = MutableLiveData<ResultState<ListResponse<MapNewHouseMarker>>>()


    var cityBoundaries = MutableLiveData<ResultState<ArrayList<CityBoundary>>>()


    /**
     * Sends cityId with the metro abbreviation taken from appViewModel.cityLiveData's value at the
     * moment of the call, so the boundary request follows whichever city is current then.
     */
    fun loadCityBoundary(cityId: String) {
        request(
            {
                // The body is a Gson JSON string; the metro is the current one's abbreviation.
                apiService.getCityBoundaries(
                    Gson().toJson(
                        GetCityBoundary(cityId, getMetroAbbreviation(appViewModel.cityLiveData.value))
                    )
                )
            },
            cityBoundaries,
            false,
            appContext.getString(R.string.loading_1)
        )
    }


    /**
     * params goes to getHouseMarkers unchanged, so the caller must supply the query already built.
     */
    fun searchMapHouses(params: String) {
        request(
            { apiService.getHouseMarkers(params) },
            houseMarkers,
            false,
            appContext.getString(R.string.loading_1)
        )
    }


    /**
     * Same flow as searchMapHouses, but the reply is kept whole as a ListResponse instead of a
     * bare list.
     */
    fun searchMapNewHouses(params: String) {
        request(
            { apiService.getNewHouseMarkers(params) },
            newHouseMarkers,
            false,
            appContext.getString(R.string.loading_1)
        )
    }
}
