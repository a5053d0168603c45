/*
 * Holds the name input and sends a rename request whose ResultState lands in
 * editUserNameResultLiveData.
 */
package com.melveza.fangdaka.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 修改用户名页状态：输入框文字与修改结果
 */
class ModifyNameViewModel : BaseViewModel() {

    val userNameField = StringObservableField()

    val editUserNameResultLiveData = MutableLiveData<ResultState<Any>>()

    fun editUserName(name: String) {
        request({
            // The user id comes from appViewModel.userInfo and is null when no user is set; the
            // other three values are fixed.
            apiService.modifyUser(appViewModel.userInfo.value?.userId, name, "Android", "user.reUser", "CN")
        }, editUserNameResultLiveData, true)
    }
}
