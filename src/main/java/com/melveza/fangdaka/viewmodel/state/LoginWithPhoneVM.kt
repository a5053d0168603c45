/*
 * Keeps the phone-login form's three text fields and the send-code result, each exposed through a
 * getter so that binding and observers share one instance. sendVerificationCode posts the
 * request's outcome into sendCodeResult as a ResultState.
 */
package com.melveza.fangdaka.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.melveza.fangdaka.app.network.apiService
import com.melveza.fangdaka.data.request.GetVerifyCode
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 手机号登录页状态：区号（"名称 +区号"）、手机号、验证码，以及发送验证码的结果
 */
class LoginWithPhoneVM : BaseViewModel() {

    private val areaNumber = StringObservableField("中国 +86")
    private val mobilePhone = StringObservableField()
    private val verificationCode = StringObservableField()
    private val sendCodeResult = MutableLiveData<ResultState<Any>>()

    fun areaNumber() = areaNumber

    fun mobilePhone() = mobilePhone

    fun verificationCode() = verificationCode

    fun sendCodeResult() = sendCodeResult

    /** 重新获取验证码前清空已输入的验证码 */
    fun clearVerificationCode() = verificationCode.set("")

    /**
     * The arguments are swapped on the way in: GetVerifyCode takes the mobile first, and the
     * object goes to getStatus as a Gson JSON string.
     */
    fun sendVerificationCode(prefix: String, mobile: String) {
        request({ apiService.getStatus(Gson().toJson(GetVerifyCode(mobile, prefix))) }, sendCodeResult, true)
    }
}
