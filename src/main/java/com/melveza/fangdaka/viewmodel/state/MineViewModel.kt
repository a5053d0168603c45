/*
 * Holds the four texts of the user page, which start as the click-to-login and zero resource
 * strings, and refreshes the logged-in user from the server.
 */
package com.melveza.fangdaka.viewmodel.state

import com.google.gson.Gson
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.request.GetUserData
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.request
import util.CacheUtil

/**
 * “我的”页状态：用户名与三个收藏数（未登录时为占位）
 */
class MineViewModel : BaseViewModel() {

    val userNameField = StringObservableField(appContext.getString(R.string.click_to_login))
    val productCollectionField = StringObservableField(appContext.getString(R.string.number_0))
    val cityCollectionField = StringObservableField(appContext.getString(R.string.number_0))
    val articleCollectionField = StringObservableField(appContext.getString(R.string.number_0))

    /** 取最新的用户信息（收藏数等），写回登录信息 */
    fun fetchUserInfo() {
        // On success the user is cached before appViewModel.userInfo changes, so an observer that
        // reads CacheUtil.getUser sees the same user; the four fields are not written here.
        request({ apiService.getUserInfo(Gson().toJson(GetUserData())) }, {
            CacheUtil.setUser(it)
            appViewModel.userInfo.value = it
        })
    }
}
