/*
 * Signs a user in by phone code, WeChat or Google. Each public method builds its own request body
 * and hands it to login, which serializes it with Gson and sends it through the same user-info
 * call. All three write to loginResult, so an observer sees one result stream and cannot tell
 * which method produced it.
 */
package com.melveza.fangdaka.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.model.GoogleUserInfo
import com.melveza.fangdaka.data.model.UserInfo
import com.melveza.fangdaka.data.request.LoginWithGoogle
import com.melveza.fangdaka.data.request.LoginWithPhone
import com.melveza.fangdaka.data.request.LoginWithWechat
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 登录请求：手机号、微信、Google 三种登录共用一个结果
 */
class RequestUserViewModel : BaseViewModel() {

    val loginResult = MutableLiveData<ResultState<UserInfo>>()

    /** 手机号 + 验证码登录 */
    fun loginByPhone(prefix: String, mobile: String, code: String) {
        login(LoginWithPhone(mobile, prefix, code))
    }

    fun loginByWechat(openId: String, nickname: String, avatar: String) {
        login(LoginWithWechat(openId, nickname, avatar))
    }

    fun loginByGoogle(info: GoogleUserInfo) {
        login(LoginWithGoogle(info.userId, info.username))
    }

    private fun login(body: Any) {
        request({ apiService.getUserInfo(Gson().toJson(body)) }, loginResult, true)
    }
}
