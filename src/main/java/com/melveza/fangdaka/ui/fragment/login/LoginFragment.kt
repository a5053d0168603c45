/*
 * Runs the login screen: it builds the agreement text with two tappable titles and requires the
 * agreement checkbox before any login route proceeds. The Google path goes from onLoginClick
 * through signInLauncher and GoogleSignContract to firebaseAuthWithGoogle, which posts a
 * GoogleUserInfo or null to eventViewModel.googleUserInfo. WeChat identity arrives through
 * eventViewModel.wechatUserInfo. Both observers call RequestUserViewModel, and its loginResult
 * observer caches the user, updates appViewModel, starts the chat login and leaves the screen.
 * auth must be set in onCreate before any Firebase callback runs.
 */
package com.melveza.fangdaka.ui.fragment.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.App
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.eventViewModel
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.ext.showMessage
import com.melveza.fangdaka.data.model.GoogleUserInfo
import com.melveza.fangdaka.data.model.UserInfo
import com.melveza.fangdaka.databinding.FragmentLoginBinding
import com.melveza.fangdaka.viewmodel.request.RequestUserViewModel
import com.melveza.fangdaka.viewmodel.state.LoginViewModel
import ext.notNull
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.logd
import util.CacheUtil

class LoginFragment : BaseFragment<LoginViewModel, FragmentLoginBinding>() {

    /**
     * Scoped to this fragment through viewModels(), so login requests and their loginResult live
     * only as long as this fragment does.
     */
    private val requestViewModel : RequestUserViewModel by viewModels()

    /**
     * Assigned in onCreate, which runs before signInLauncher's callback can reach
     * firebaseAuthWithGoogle; reading it before that would throw.
     */
    private lateinit var auth: FirebaseAuth
    override fun layoutId(): Int = R.layout.fragment_login


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.vm = mViewModel
        // Both spans are placed by searching this literal. indexOf gives the start of each
        // bracketed title, and each span ends 6 later because 《用户协议》 and 《隐私协议》 are six characters
        // each, brackets included. The spans only react to taps because tvConfirm gets
        // LinkMovementMethod at the end of this method.
        val s = "我已阅读并同意《用户协议》和《隐私协议》"
        val spannableStringBuilder = SpannableStringBuilder(s)
        // 假设我们想要让"《用户协议》"这部分文字可点击
        val userAgreementStart = s.indexOf("《用户协议》")
        val privacyAgreementStart = s.indexOf("《隐私协议》")

        // 设置可点击的Span
        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                // Opens the article screen in web mode (isArticle false) with the user agreement
                // title and URL; the privacy span below does the same with its own title and URL.
                override fun onClick(widget: View) {
                    // 在这里处理点击事件，例如跳转到用户协议页面
                    nav().navigateAction(
                        R.id.action_loginFragment_to_articleFragment, bundleOf(
                            "title" to "用户协议", "isArticle" to false,
                            "url" to "https://members.example/agreementApp?agent_id=117&from=app"
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)

                    // Runs after the default link drawing, so the color becomes colorAccent while
                    // the underline stays.
                    ds.color = requireContext().getColor(R.color.colorAccent)
                    ds.isUnderlineText = true
                }
            },
            userAgreementStart,
            userAgreementStart + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 在这里处理点击事件，例如跳转到隐私协议页面
                    nav().navigateAction(
                        R.id.action_loginFragment_to_articleFragment, bundleOf(
                            "title" to "隐私协议", "isArticle" to false,
                            "url" to "https://members.example/privacyApp?agent_id=117&from=app"
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // 你可以在这里自定义其他文本样式，比如颜色、是否加粗等
                    ds.color = requireContext().getColor(R.color.colorAccent)
                    ds.isUnderlineText = true
                }
            },
            privacyAgreementStart,
            privacyAgreementStart + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置Spannable到TextView
        mDatabind.tvConfirm.text = spannableStringBuilder
        // 确保TextView可点击
        mDatabind.tvConfirm.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * Bound to the layout as click. Each handler first checks the agreement checkbox, and if it is
     * unchecked shows the check_conditions toast 120dp above the bottom and stops.
     */
    inner class ProxyClick {

        fun onLoginClick() {
            // Runs before the checkbox test, so a Play services prompt can appear even while the
            // agreement is unchecked.
            checkPlayServices()
            if (!mDatabind.checkBox.isChecked) {
                val toast = ToastUtils.make()
                toast.setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2px(120f))
                toast.setDurationIsLong(false)
                toast.show(R.string.check_conditions)
                return
            }
            // Availability is read again after checkPlayServices; only SUCCESS starts the Google
            // flow, and any other status shows a toast.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                // The contract's input type is Unit?, so null is passed; the result comes back to
                // signInLauncher's callback.
                signInLauncher.launch(null)
            } else {
                // 显示消息，告知用户当前环境不支持Google登录
                ToastUtils.showShort("当前设备不支持谷歌登录，请选择其他登录方式")
            }
        }

        fun onWechatLoginClick() {
            if (!mDatabind.checkBox.isChecked) {
                val toast = ToastUtils.make()
                toast.setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2px(120f))
                toast.setDurationIsLong(false)
                toast.show(R.string.check_conditions)
                return
            }
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo" //获取用户基本信息
            req.state = "diandi_wx_login"
            // wxapi is nullable, so this does nothing when it is absent. This fragment receives
            // WeChat user data only through the wechatUserInfo observer in createObserver.
            App.instance.wxapi?.sendReq(req)
        }

        fun onRegisterClick() {
            if (!mDatabind.checkBox.isChecked) {
                val toast = ToastUtils.make()
                toast.setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2px(120f))
                toast.setDurationIsLong(false)
                toast.show(R.string.check_conditions)
                return
            }
            nav().navigateAction(R.id.action_loginFragment_to_registerFragment)
        }

    }

    //初始化返回结果的观察者
    override fun createObserver() {
        super.createObserver()
        // Tied to viewLifecycleOwner, so it stops with the view. Both the Google and WeChat logins
        // finish here.
        requestViewModel.loginResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                    ToastUtils.showShort(getString(R.string.login_success))
                    val gson = Gson()
                    // Serializes the success payload to JSON and back to turn it into a UserInfo.
                    val userInfo:UserInfo = gson.fromJson(gson.toJson(it), UserInfo::class.java)
                    CacheUtil.setUser(userInfo)
                    // firstOrNull stores a null agent when agent_list is empty, and the same value
                    // goes to appViewModel.agentBaseInfo.
                    CacheUtil.setAgent(userInfo.agent_list.firstOrNull())
                    CacheUtil.setIsLogin(true)

                    appViewModel.userInfo.value = userInfo
                    appViewModel.agentBaseInfo.value = userInfo.agent_list.firstOrNull()

                    // The chat login is asynchronous and its callbacks only log. navigateUp below
                    // does not wait for it, so a chat failure does not keep the user on this
                    // screen.
                    EMClient.getInstance().login(userInfo.hxName, userInfo.hxPassword, object : EMCallBack {
                        override fun onSuccess() {
                            "环信登录成功".logd()
                        }

                        override fun onError(i: Int, s: String?) {
                            ("环信登录失败：" + s).logd()
                        }

                        override fun onProgress(i: Int, s: String?) {
                            ("环信登录中：" + s).logd()

                        }
                    })

                    nav().navigateUp()

            }, {
                showMessage(it.errorMsg)
            })
        })
        // 监听微信用户信息
        eventViewModel.wechatUserInfo.observeInFragment(this) {
            it.notNull({
                // A non-null value starts the backend WeChat login with openId, nickname and
                // avatar; a null value means failure.
                requestViewModel.loginByWechat(it.openId,it.nickname,it.avatar)
            },{
                ToastUtils.showShort("微信登录失败")
            })

        }
        // 监听Google用户信息
        eventViewModel.googleUserInfo.observeInFragment(this) {
            it.notNull({
                // firebaseAuthWithGoogle posts either a GoogleUserInfo or null, so null here means
                // the Firebase sign-in failed or there was no current user.
                requestViewModel.loginByGoogle(it)
            }, {
                ToastUtils.showShort("Google登录失败")
            })
        }

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        auth = Firebase.auth
    }


    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, as the Activity Result API requires before the fragment starts.
     * getSignedInAccountFromIntent decides the outcome, and an ApiException logs the error and
     * shows a failure toast.
     */
    val signInLauncher = registerForActivityResult(GoogleSignContract()) { data ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            val account: GoogleSignInAccount = task.getResult(ApiException::class.java)!!
            Log.d("Google Sign In", "firebaseAuthWithGoogle:" + account.id)
            firebaseAuthWithGoogle(account.idToken!!)
        } catch (e: ApiException) {
            Log.w("Google Sign In", "Google sign in failed", e)
            ToastUtils.showShort("Google登录失败")
        }
    }



    /**
     * Wraps Google sign-in as an activity result contract. createIntent builds the client with an
     * ID token request, which firebaseAuthWithGoogle needs, plus email.
     */
    inner class GoogleSignContract : ActivityResultContract<Unit?, Intent?>() {
        override fun createIntent(context: Context, input: Unit?): Intent {
            val gso =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build()
            val googleSignInClient = GoogleSignIn.getClient(mActivity, gso)
            return googleSignInClient.signInIntent
        }

        /**
         * resultCode is ignored and the raw intent goes to the callback, where
         * getSignedInAccountFromIntent reports cancellation or failure as an ApiException.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return intent
        }
    }

    /**
     * Exchanges the Google ID token for a Firebase credential; the completion listener is bound to
     * the host activity.
     */
    private fun firebaseAuthWithGoogle(idToken: String) {
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    Log.d("Google Sign In", "signInWithCredential:success")
                    val user = auth.currentUser
                    user?.let {
                        // username falls back to uid when the display name is null.
                        eventViewModel.googleUserInfo
                            .postValue(GoogleUserInfo(userId = it.uid, username = it.displayName ?: it.uid))
                        // Returns early, so the null post below only runs after a failure or when
                        // currentUser is null.
                        return@addOnCompleteListener
                    }
                } else {
                    Log.w("Google Sign In", "signInWithCredential:failure", task.exception)
                }
                eventViewModel.googleUserInfo
                    .postValue(null)
            }
    }

    /**
     * If Play services is not ready, this asks for it to be made available and, for
     * user-resolvable statuses, shows the platform error dialog with request code 200.
     */
    private fun checkPlayServices() {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        if (status != ConnectionResult.SUCCESS) {
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(requireActivity())
            if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
                val dialog = GoogleApiAvailability.getInstance().getErrorDialog(
                    this,
                    status,
                    200
                )
                dialog!!.show()
            }
        }
    }

}
