/*
 * Pages through the current user's collections of one kind. loadCollection picks the server method
 * name and the API call by type, and load wraps either outcome in an ArticleListState posted to
 * listState. The page counter is shared by all types, so switching type without a refresh keeps
 * counting from the old page.
 */
package com.melveza.fangdaka.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.request.CollectionList
import com.melveza.fangdaka.data.response.ApiResponse
import com.melveza.fangdaka.data.response.ListResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.request
import state.ArticleListState

/**
 * 收藏列表页状态：textView 的文字（列表为空时的提示）；按 type 分页取当前用户的收藏
 * （0 房源、1 城市、2 文章、3 已存搜索）
 */
class CollectionListViewModel : BaseViewModel() {
    val text = StringObservableField()

    val listState = MutableLiveData<ArticleListState<Any>>()

    /** 下一页；成功后才前进，失败时重取同一页 */
    private var page = 1

    fun loadCollection(type: Int, isRefresh: Boolean) {
        if (isRefresh) page = 1
        // The method name is taken from methods by the same index; type 3 pairs
        // product.getSaveSearch with the saved-search call.
        val data = Gson().toJson(CollectionList(methods[type], page))
        when (type) {
            0 -> load(isRefresh) { apiService.getHouseList(data) }
            1 -> load(isRefresh) { apiService.getCityInfoList(data) }
            2 -> load(isRefresh) { apiService.getArticleList(data) }
            else -> load(isRefresh) { apiService.getSearchSavedList(data) }
        }
    }

    private fun <T : Any> load(isRefresh: Boolean, block: suspend () -> ApiResponse<ListResponse<T>>) {
        request(block, {
            // The page advances only on success: after page 1 loads, page becomes 2. After a
            // failure it stays, so the next load asks for the same page.
            page++
            listState.value = ArticleListState(
                true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = it.hasMore(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                total = it.total,
                listData = ArrayList<Any>(it.list)
            )
        }, {
            // A failure keeps the refresh flag next to the error message.
            listState.value = ArticleListState(false, it.errorMsg, isRefresh)
        })
    }

    companion object {
        private val methods = listOf("user.getCollection", "user.getCollectionCity", "user.getCollectionArticle", "product.getSaveSearch")
    }
}
