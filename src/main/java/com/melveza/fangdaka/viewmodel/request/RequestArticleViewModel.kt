/*
 * Loads the article tag list, a paged article feed or search, and an article's collection status
 * from apiService, sending each body as a JSON string built with Gson. Every call goes through the
 * base class's request, and its outcome is posted to a LiveData for observers. searchArticle keeps
 * a page counter between calls: a refresh resets it to 1, each successful load advances it, and a
 * failure leaves it unchanged.
 */
package com.melveza.fangdaka.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.entity.ArticleInfo
import com.melveza.fangdaka.data.entity.ArticleTag
import com.melveza.fangdaka.data.request.CollectionArticle
import com.melveza.fangdaka.data.request.CommonRequest
import com.melveza.fangdaka.data.request.SearchArticle
import com.melveza.fangdaka.data.response.CollectionResp
import me.hgj.jetpackmvvm.state.ResultState
import state.ArticleListState
import uistate.CollectionState
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class RequestArticleViewModel : BaseViewModel() {
    // 标签列表请求结果
    val articleTags = MutableLiveData<ResultState<ArrayList<ArticleTag>>>()

    /**
     * Next page to ask for. Because it only moves on success, a failed load-more retries the same
     * page.
     */
    private var page: Int = 1
    // 搜索/文章列表请求结果（分页形态）
    val searchResult = MutableLiveData<ArticleListState<ArticleInfo>>()

    // 当前的标签/关键词筛选条件
    var currentTagId: String = ""
    var currentKeyword: String = ""

    fun fetchArticleTags() {
        request(
            {
                // The body is a CommonRequest naming the tag method, and the outcome lands in
                // articleTags as a ResultState.
                apiService.getArticleTags(Gson().toJson(CommonRequest("cms.getArticleTag")))
            },
            articleTags
        )
    }

    fun searchArticle(isRefresh: Boolean, tagId: String = "", keyword: String = "") {
        // Example: after a refresh and one load-more both succeed, page is 3, so the next
        // non-refresh call asks for page 3.
        if (isRefresh) page = 1
        request(
            {
                apiService.getArticleFeed(Gson().toJson(SearchArticle(tagId, keyword, page)))
            },
            {
                // isFirstEmpty is true only for an empty refresh, so an empty load-more just marks
                // the end of the list.
                page++
                searchResult.value = ArticleListState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = it.hasMore(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    listData = it.list,
                )
            },
            {
                // The failure state carries an empty list and keeps isRefresh, so the observer can
                // tell a failed refresh from a failed load-more.
                searchResult.value = ArticleListState(
                    isSuccess = false,
                    errMessage = it.errorMsg,
                    isRefresh = isRefresh,
                    listData = arrayListOf(),
                )
            }
        )
    }

    val collectionState = MutableLiveData<CollectionState>()

    /**
     * isCollection is true only when is_collection is 1. A failure reports false with the error
     * message, and the id is echoed in both cases so observers can match the reply.
     */
    fun collectArticle(id: String) {
        request(
            {
                // The user id goes with BaseRequest, so this needs a logged-in user.
                apiService.getCollectionStatus(Gson().toJson(CollectionArticle(id)))
            },
            { resp: CollectionResp ->
                collectionState.value = CollectionState(isSuccess = true, isCollection = (resp.is_collection == 1), id = id)
            },
            { appException ->
                collectionState.value = CollectionState(isSuccess = false, isCollection = false, id = id, errorMsg = appException.errorMsg)
            }
        )
    }
}
