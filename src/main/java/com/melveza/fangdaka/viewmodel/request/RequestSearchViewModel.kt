/*
 * A ViewModel that sends search-related API calls and publishes their results through LiveData
 * fields that the UI observes. Each method builds a JSON body and hands it to apiService through
 * the base request helper. Typed requests are serialized with Gson, and caller-supplied filter
 * strings are edited with org.json. On success or failure the method writes state into the
 * matching LiveData. Most calls take the metro abbreviation from the city in appViewModel.
 * Saved-search calls return early when no user is logged in, and house search keeps a page counter
 * between calls.
 */
package com.melveza.fangdaka.viewmodel.request

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.data.entity.SearchKeyword
import com.melveza.fangdaka.data.entity.SearchSavedInfo
import com.melveza.fangdaka.data.entity.getMetroAbbreviation
import com.melveza.fangdaka.data.request.CommonRequest
import com.melveza.fangdaka.data.request.DeleteSavedSearch
import com.melveza.fangdaka.data.request.GetMetroCityList
import com.melveza.fangdaka.data.request.GetSearchKeyword
import com.melveza.fangdaka.data.response.MetroCityListResp
import me.hgj.jetpackmvvm.state.ResultState
import state.ArticleListState
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import org.json.JSONObject
import java.util.ArrayList

/**
 * 描述　: 网络请求ViewModel
 */
class RequestSearchViewModel : BaseViewModel() {
    val searchKeywords = MutableLiveData<ResultState<ArrayList<SearchKeyword>>>()
    val savedSearches = MutableLiveData<ArticleListState<SearchSavedInfo>>()
    val houses = MutableLiveData<ArticleListState<HouseInfo>>()
    val metroCityList = MutableLiveData<ResultState<ArrayList<MetroCityListResp>>>()
    /**
     * The next page searchHouse will request. It is reset to 1 on refresh and advanced only after
     * a successful response, so a failed load asks for the same page again.
     */
    var page = 1
    /**
     * Written by both loadTotalView and searchHouse, so it holds whichever of them finished last.
     * A failed loadTotalView sets it to "0".
     */
    val totalView = MutableLiveData<String>("")

    /**
     * The default is read from appViewModel when the method is called, so callers without a metro
     * get the current city.
     */
    fun loadMetroCityList(metro: String? = appViewModel.cityLiveData.value) {
        request(
            { apiService.getMetroCityLists(Gson().toJson(GetMetroCityList(getMetroAbbreviation(metro)))) },
            metroCityList,
            true,
            appContext.getString(R.string.loading_1)
        )
    }

    /**
     * Passes searchKeywords itself as the target, so observers receive the raw ResultState and
     * handle success and error themselves.
     */
    fun loadSearchKeyword(keyword: String) {
        request(
            {
                apiService.getSearchKeywords(
                    Gson().toJson(
                        GetSearchKeyword(
                            keyword,
                            getMetroAbbreviation(appViewModel.cityLiveData.value)
                        )
                    )
                )
            },
            searchKeywords,
            false,
            appContext.getString(R.string.loading_1)
        )
    }

    /**
     * Sends a DeleteSavedSearch body to the same endpoint as the other saved-search calls. The
     * response replaces savedSearches as a refresh with hasMore false, exactly as in
     * loadSavedSearches.
     */
    fun deleteSaveSearch(id: String) {
        if (appViewModel.userInfo.value == null) return
        request(
            { apiService.getSavedSearchItems(Gson().toJson(DeleteSavedSearch(id))) },
            {
                savedSearches.value = ArticleListState(
                    true,
                    isRefresh = true,
                    isEmpty = it.isEmpty(),
                    hasMore = false,
                    isFirstEmpty = it.isEmpty(),
                    total = it.total,
                    listData = it.list
                )
            }, {
                // On failure observers get an empty list marked as a refresh, which clears what is
                // shown.
                savedSearches.value =
                    ArticleListState(false, it.errorMsg, true, listData = ArrayList())
            }
        )
    }

    /**
     * Loads every saved search in one request. With hasMore fixed to false there is no paging.
     */
    fun loadSavedSearches() {
        if (appViewModel.userInfo.value == null) return
        request(
            { apiService.getSavedSearchItems(Gson().toJson(CommonRequest("product.getSaveSearch"))) },
            {
                savedSearches.value = ArticleListState(
                    true,
                    isRefresh = true,
                    isEmpty = it.isEmpty(),
                    hasMore = false,
                    isFirstEmpty = it.isEmpty(),
                    total = it.total,
                    listData = it.list
                )
            }, {
                savedSearches.value =
                    ArticleListState(false, it.errorMsg, true, listData = ArrayList())
            }
        )
    }

    fun loadTotalView(params: String) {
        request(
            {
                // Only total_view is read from this response, so requesting one item per page is
                // enough. The metro and method keys overwrite any values already in params.
                val json = JSONObject(params).put("page_size", 1)
                    .put("metro", getMetroAbbreviation(appViewModel.cityLiveData.value))
                    .put("method", "product.getList")
                // Strips the radius and x/y keys from the copy that is sent. The caller's params
                // string is not changed.
                json.remove("radius")
                json.remove("x")
                json.remove("y")
                apiService.getSearchTotal(json.toString())
            },
            {
                totalView.value = it.total_view
            }, {
                totalView.value = "0"
            }, false
        )
    }

    /**
     * Edits the caller's searchParams in place, so the caller sees the removed keys and the added
     * keys afterwards.
     */
    fun saveFilter(searchParams: JSONObject, cityName: String) {
        val userInfo = appViewModel.userInfo.value ?: return
        searchParams.remove("page")
        searchParams.remove("page_size")
        searchParams.remove("page_size")
        searchParams.remove("user")
        searchParams.put("user_id", userInfo.userId)
        searchParams.put("method", "product.addSaveSearch")
        // optString returns "" for a missing key, so an absent keyword_type counts as empty. For
        // example, cityName "A" and property_type "b" give "A/b". When keyword_type is present,
        // the keyword is used instead.
        searchParams.put(
            "param_name", if (TextUtils.isEmpty(searchParams.optString("keyword_type")))
                cityName + "/" + searchParams.optString("property_type") else searchParams.optString("keyword")
        )
        request(
            {
                apiService.getSavedSearchItems(searchParams.toString())
            },
            {
                savedSearches.value = ArticleListState(
                    true,
                    isRefresh = true,
                    isEmpty = it.isEmpty(),
                    hasMore = false,
                    isFirstEmpty = it.isEmpty(),
                    total = it.total,
                    listData = it.list
                )
                // The toast is shown only after savedSearches is updated from the response, which
                // is treated as the current saved list.
                ToastUtils.showShort("保存成功")
            }, {
                ToastUtils.showShort("保存失败")
                savedSearches.value =
                    ArticleListState(false, it.errorMsg, true, listData = ArrayList())
            }, true
        )
    }

    /**
     * A null params string does nothing. Every call parses params fresh, then sets page and metro
     * on that copy.
     */
    fun searchHouse(isRefresh: Boolean, params: String?, metro: String?) {
        if (params == null) return
        if (isRefresh) {
            page = 1
        }
        val jsonObject = JSONObject(params)
        jsonObject.put("page", page)
        jsonObject.put("metro", getMetroAbbreviation(metro))
        request(
            { apiService.getHouseListByFilter(jsonObject.toString()) },
            {
                // page is advanced only here, so each successful load moves one page forward.
                // Refresh results replace the list, and other results are marked for appending
                // through isRefresh.
                totalView.value = it.totalView
                page++
                houses.value = ArticleListState(
                    true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = it.hasMore(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    total = it.total,
                    totalView = it.totalView,
                    listData = it.list
                )
            }, {
                // Passes isRefresh so observers know whether the first load or a later page
                // failed. page stays unchanged.
                houses.value =
                    ArticleListState(false, it.errorMsg, isRefresh, listData = ArrayList())
            }
        )
    }
}
