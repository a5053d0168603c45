/*
 * Loads new-home data through apiService and publishes the results in LiveData for observers. Each
 * request body is built as a JSON string with Gson or org.json. City, developer and detail loads
 * feed ResultState holders. The two paged searches each keep their own page counter, which resets
 * on refresh and advances only after a successful response. City, total and search requests read
 * the metro abbreviation from appViewModel.cityLiveData at call time, so that city should be set
 * first. loadTotalView and searchNewHouse both write totalLiveData, so the last response to arrive
 * decides its value.
 */
package com.melveza.fangdaka.viewmodel.request

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.entity.Developer
import com.melveza.fangdaka.data.entity.NewHouseInfo
import com.melveza.fangdaka.data.entity.getMetroAbbreviation
import com.melveza.fangdaka.data.request.CommonRequest
import com.melveza.fangdaka.data.request.GetNewHouseCity
import com.melveza.fangdaka.data.request.GetNewHouseDetail
import com.melveza.fangdaka.data.response.NewHouseCityListResp
import com.melveza.fangdaka.data.response.NewHouseDetail
import kotlinx.coroutines.flow.MutableStateFlow
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import org.json.JSONObject
import me.hgj.jetpackmvvm.state.ResultState
import state.ArticleListState

class RequestNewHouseViewModel : BaseViewModel() {
    fun loadCityList() {
        val request =
            GetNewHouseCity(getMetroAbbreviation(appViewModel.cityLiveData.value))
        // countryCode is set after construction but before serialisation, so it is included in the
        // JSON body.
        request.countryCode = "US"
        request({ apiService.getNewHouseCities(Gson().toJson(request)) },
            cityListLiveData,
            false,
            appContext.getString(R.string.loading_1))
    }

    val cityListLiveData: MutableLiveData<ResultState<ArrayList<NewHouseCityListResp>>> =
        MutableLiveData()

    val developerLiveData: MutableLiveData<ResultState<ArrayList<Developer>>> = MutableLiveData()
    fun loadDeveloper() {
        request({
            apiService.getDevelopers(Gson().toJson(CommonRequest("home.getDeveloper")))
        }, developerLiveData, false, appContext.getString(R.string.loading_1))
    }

    val houseDetailLiveData: MutableLiveData<ResultState<NewHouseDetail>> = MutableLiveData()
    /**
     * A null or empty id returns without posting any state, so houseDetailLiveData keeps its
     * previous value.
     */
    fun loadHouseDetail(homeId: String?) {
        if (TextUtils.isEmpty(homeId)) {
            return
        }
        // TextUtils.isEmpty is true for null, so the non-null assertion below cannot throw.
        request({
            apiService.getNewHouseDetail(Gson().toJson(GetNewHouseDetail(homeId!!)))
        }, houseDetailLiveData, false, appContext.getString(R.string.loading_1))
    }

    /**
     * The next page searchNewHouse will request. It starts at 1 and only grows on success, so a
     * failed load-more asks for the same page again.
     */
    var currentPage = 1
    val searchLiveData: MutableLiveData<ArticleListState<NewHouseInfo>> = MutableLiveData()

    val totalLiveData: MutableLiveData<String> = MutableLiveData("")

    var searchTotal: Int = 0


    /**
     * params must be a JSON object string. The copy sent here asks for one item per page, adds the
     * metro and method, and drops four keys. On any failure the total shows "0".
     */
    fun loadTotalView(params: String) {
        request({
            // Only the total is used, so a single item is requested
            val jsonObject =
                JSONObject(params).put("pagesize", 1).put("metro",
                    getMetroAbbreviation(appViewModel.cityLiveData.value))
                    .put("method", "home.getNewHome")
            // The total is counted without the zs, zx, ys and yx values from the caller's filter.
            jsonObject.remove("zs")
            jsonObject.remove("zx")
            jsonObject.remove("ys")
            jsonObject.remove("yx")
            apiService.getSearchNewTotal(jsonObject.toString())
        }, {
            totalLiveData.value = it.total
        }, { totalLiveData.value = "0" }, false)
    }

    /**
     * A null params does nothing. Example: a refresh sends page 1, and success moves currentPage
     * to 2, which the next non-refresh call sends.
     */
    fun searchNewHouse(isRefresh: Boolean, params: String?) {
        params?.also {
            if (isRefresh) {
                currentPage = 1
            }
            val jsonObject = JSONObject(it)
            jsonObject.put("page", currentPage)
            jsonObject.put("metro", getMetroAbbreviation(appViewModel.cityLiveData.value))
            request({
                apiService.getNewHouseList(jsonObject.toString())
            }, {
                // The counter advances before state is posted, so an observer that starts another
                // load at once requests the next page.
                currentPage++
                totalLiveData.value = it.total.toString()
                searchLiveData.value = ArticleListState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = it.hasMore(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    listData = it.list,
                    total = it.total,
                    totalView = it.total.toString()
                )
            }, {
                // The error state carries the call's isRefresh flag and an empty list.
                searchLiveData.value = ArticleListState(
                    isSuccess = false,
                    errMessage = it.errorMsg,
                    isRefresh = isRefresh,
                    listData = ArrayList()
                )
            })
        }

    }

    private var communityPage = 1

    val communityLiveData: MutableLiveData<ArticleListState<NewHouseInfo>> = MutableLiveData()
    /**
     * The caller's JSONObject is changed in place: page and metro are written into it, overwriting
     * any earlier values.
     */
    fun searchNewHouseByCommunity(isRefresh: Boolean, params: JSONObject) {
        if (isRefresh) {
            communityPage = 1
        }
        params.put("page", communityPage)
        params.put("metro", getMetroAbbreviation(appViewModel.cityLiveData.value))

        request({
            apiService.getNewHouseList(params.toString())
        }, {
            communityPage++
            setCommunityTotal(it.total)
            // Unlike searchNewHouse, totalView here comes from the response's own totalView, not
            // from total.toString().
            communityLiveData.value = ArticleListState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = it.hasMore(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                listData = it.list,
                total = it.total,
                totalView = it.totalView
            )
        }, {
            communityLiveData.value = ArticleListState(
                isSuccess = false,
                errMessage = it.errorMsg,
                isRefresh = isRefresh,
                listData = ArrayList()
            )
        })
    }

    private val textLiveData = MutableLiveData("")
    private val listLiveData = MutableLiveData(ArrayList<Any>())
    private val stateFlow = MutableStateFlow("")
    private var communityTotal: Int = 0
    /**
     * Called on each successful community search with that response's total.
     */
    fun setCommunityTotal(total: Int) {
        this.communityTotal = total
    }
}
