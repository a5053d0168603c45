/*
 * Lets a user sign in with a phone number and a verification code, picking a country calling code
 * from a list read from assets. Layout clicks go through ClickProxy, which sends the code request
 * to the state view model and the login request to RequestUserViewModel, and the observers set up
 * in createObserver react to both results. A successful login caches the user and the first agent,
 * publishes them to the app-wide view model, starts a separate chat login whose outcome is only
 * logged, and returns to the mine screen.
 */
package com.melveza.fangdaka.ui.fragment.login

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.BottomListPopupView
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.ext.showMessage
import com.melveza.fangdaka.data.model.UserInfo
import com.melveza.fangdaka.databinding.FragmentLoginWithPhoneBinding
import com.melveza.fangdaka.viewmodel.request.RequestUserViewModel
import com.melveza.fangdaka.viewmodel.state.LoginWithPhoneVM
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import org.json.JSONArray
import util.CacheUtil

class LoginWithPhoneFragment : BaseFragment<LoginWithPhoneVM, FragmentLoginWithPhoneBinding>() {

    private val requestUserViewModel: RequestUserViewModel by viewModels()

    private var popupView: BottomListPopupView? = null

    private val areaCodes = ArrayList<String>()

    override fun layoutId(): Int = R.layout.fragment_login_with_phone

    override fun initView(savedInstanceState: Bundle?) {
        // Binding the proxy and the view model lets the layout's click and field bindings reach
        // this fragment.
        mDatabind.click = ClickProxy()
        mDatabind.profileHubViewModel = mViewModel
    }

    override fun onStart() {
        super.onStart()
        // The list is cleared first because onStart runs on every return to the screen; each entry
        // reads like "Name +86", which is the form the click handlers later split on "+".
        areaCodes.clear()
        // Any read or parse failure is swallowed, which leaves only the entries added before the
        // failure.
        try {
            val areasJson =
                ResourceUtils.readAssets2String("area_code.json")
            val areas = JSONArray(areasJson)
            val length = areas.length()
            if (length > 0) {
                var i = 0
                do {
                    val area = areas.optJSONObject(i++)
                    areaCodes.add(area.optString("cnName") + " +" + area.optString("mobileCode"))
                } while (i < length)
            }
        } catch (e: Exception) {
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.sendCodeResult().observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                ToastUtils.showShort(getString(R.string.verification_code_sent))
                // Moves the cursor to the code field once the code has gone out.
                mDatabind.etCode.requestFocus()
            }, {
                showMessage(it.errorMsg)
            })
        })
        requestUserViewModel.loginResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { userInfo ->
                ToastUtils.showShort(getString(R.string.login_succeeded))
                // Round-trips the result through JSON to get a UserInfo instance for caching.
                val gson = Gson()
                val userJson = gson.toJson(userInfo)
                val user = gson.fromJson(userJson, UserInfo::class.java)
                CacheUtil.setUser(user)
                // The first entry of agent_list becomes the active agent; an empty list leaves none.
                CacheUtil.setAgent(user.agent_list.firstOrNull())
                CacheUtil.setIsLogin(true)
                appViewModel.userInfo.value = user
                appViewModel.agentBaseInfo.value = user.agent_list.firstOrNull()
                // The chat login runs in the background; its result is only logged, and the
                // navigation below does not wait for it.
                EMClient.getInstance().login(
                    user.hxName,
                    user.hxPassword,
                    object : EMCallBack {
                        override fun onSuccess() {
                            LogUtils.d("环信登录成功")
                        }

                        override fun onProgress(progress: Int, status: String?) {
                            LogUtils.d("环信登录中：$status")
                        }

                        override fun onError(code: Int, message: String?) {
                            LogUtils.d("环信登录失败：$message")
                        }
                    })
                // Pops back to mineFragment and keeps it on the stack.
                nav().popBackStack(R.id.mineFragment, false)
            }, {
                showMessage(it.errorMsg)
            })
        })
    }

    inner class ClickProxy {
        /** 返回 */
        fun navBack() {
            nav().navigateUp()
        }

        /** 登录 */
        fun login() {
            // For "Name +86", split("+")[1] yields "86", so the code is sent without its plus
            // sign.
            requestUserViewModel.loginByPhone(
                mViewModel.areaNumber().get().split("+")[1], mViewModel.mobilePhone().get(),
                mViewModel.verificationCode().get()
            )
        }

        /** 选择区号 */
        fun selectAreaCode() {
            if (popupView == null) {
                // The popup is built on first open with a copy of areaCodes as they are at that
                // moment, and it is kept after dismiss so later taps reuse it; the chosen row's
                // full text becomes the area number.
                popupView = XPopup.Builder(requireContext())
                    .maxHeight(1000).isDestroyOnDismiss(false)
                    .asBottomList(
                        getString(R.string.area_code),
                        areaCodes.toTypedArray(),
                        null,
                        0
                    ) { position: Int, text: String -> mViewModel.areaNumber().set(text) }
            }
            popupView?.show()
        }

        /** 获取验证码 */
        fun fetchVerificationCode() {
            // Any earlier entry is cleared so the field waits for the new code.
            mViewModel.clearVerificationCode()
            mViewModel.sendVerificationCode(
                mViewModel.areaNumber().get().split("+")[1], mViewModel.mobilePhone().get()
            )
        }
    }
}
