/*
 * Walks through login and the Mine screen as a user would: the logged-out placeholders, the
 * agreement gate, the agreement links, the area-code list, phone, WeChat and Google login, logout,
 * and renaming. Phone login asks the server for a code, reads it back with server.codeFor and
 * types it in. WeChat and Google answers are injected through WXEntryActivity and an activity
 * result. After each login or logout the tests check every place that holds the session:
 * appViewModel, CacheUtil, a new BaseRequest, and the Mine views.
 */
package com.melveza.fangdaka.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.melveza.fangdaka.AppTest
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.App
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.data.model.UserInfo
import com.melveza.fangdaka.data.request.BaseRequest
import com.melveza.fangdaka.ui.activity.MainActivity
import com.melveza.fangdaka.ui.fragment.login.LoginFragment
import com.melveza.fangdaka.ui.fragment.login.LoginWithPhoneFragment
import com.melveza.fangdaka.viewmodel.request.RequestUserViewModel
import com.melveza.fangdaka.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.a.a
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import util.CacheUtil

class LoginTest : AppTest() {

    /**
     * Null when the controller has no current destination.
     */
    private fun MainActivity.dest() = navController().currentDestination?.id

    /**
     * Idles after the click so navigation, dialogs and toasts triggered by it exist before the
     * next line reads the screen.
     */
    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** Mine tab, then its login entry, then the agreement box ticked. */
    private fun openLogin(activity: MainActivity) {
        activity.click(R.id.mineFragment)
        activity.click(R.id.tvUserName)
        assertEquals(R.id.loginFragment, activity.dest())
        // Ticks the box by setting isChecked directly rather than by a click.
        activity.findViewById<CheckBox>(R.id.checkBox).isChecked = true
    }

    /** Logs in by phone through the screens, as a user does; returns the activity on Mine. */
    private fun loginByPhone(mobile: String = "5550100"): MainActivity {
        val activity = startApp()
        openLogin(activity)
        activity.click(R.id.btnPhoneLogin)
        activity.findViewById<EditText>(R.id.etPhone).setText(mobile)
        activity.click(R.id.tvGetCode)
        // The code request is asynchronous, so the wait covers both the server holding a code and
        // the confirmation toast. Without a chosen area code the prefix is 86.
        idle { server.codeFor("86", mobile) != null && latestToast() != null }
        activity.findViewById<EditText>(R.id.etCode).setText(server.codeFor("86", mobile))
        activity.click(R.id.btnLogin)
        idle { activity.dest() == R.id.mineFragment }
        return activity
    }

    private fun lastSent(): JsonObject = server.received.last()

    /**
     * Collects the text of every TextView in depth-first order, including buttons and edit fields.
     * Views that are neither a TextView nor a ViewGroup contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun loggedOutMineShowsPlaceholdersAndItsEntriesOpenLogin() {
        val activity = startApp()
        activity.click(R.id.mineFragment)
        assertEquals("点击登录", activity.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("0", activity.findViewById<TextView>(R.id.tvProductCollection).text.toString())
        assertEquals(View.GONE, activity.findViewById<Button>(R.id.btnLogout).visibility)
        // Each entry that needs an account must open login; navigateUp returns to Mine before the
        // next entry.
        for (entry in listOf(R.id.tvHouseCollection, R.id.tvCityLike, R.id.tvArticleLike, R.id.tvSavedSearch)) {
            activity.click(entry)
            assertEquals(R.id.loginFragment, activity.dest())
            activity.navController().navigateUp()
            idle()
        }
    }

    @Test
    fun loginButtonsNeedTheAgreementAndRegisterOpensPhoneLogin() {
        val activity = startApp()
        openLogin(activity)
        activity.findViewById<CheckBox>(R.id.checkBox).isChecked = false
        for (button in listOf(R.id.btnGoogleLogin, R.id.btnWechatLogin, R.id.btnPhoneLogin)) {
            // Clears earlier toasts so latestToast belongs to this button.
            ShadowToast.reset()
            activity.click(button)
            assertEquals(activity.getString(R.string.check_conditions), latestToast())
            assertEquals(R.id.loginFragment, activity.dest())
        }
        activity.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        activity.click(R.id.btnPhoneLogin)
        assertEquals(R.id.registerFragment, activity.dest())
    }

    @Test
    fun theAgreementLinksOpenTheWebPage() {
        val activity = startApp()
        openLogin(activity)
        val confirm = activity.findViewById<TextView>(R.id.tvConfirm)
        // performClick does not reach spans inside the text, so each ClickableSpan's onClick is
        // called directly and the activity it starts is collected.
        val spans = (confirm.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }
        val pages = spans.map {
            it.onClick(confirm as View)
            idle()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf("用户协议", "隐私协议"), pages.map { it.getStringExtra("title") })
        assertTrue(pages.all { it.component!!.className.endsWith("WebActivity") && it.getStringExtra("url")!!.startsWith("https://") })
    }

    @Test
    fun theAreaCodePickerListsEachCodeOnce() {
        val activity = startApp()
        openLogin(activity)
        activity.click(R.id.btnPhoneLogin)
        // Runs onStart a second time. The picker must still list ten distinct codes, so whatever
        // fills it must not add the codes again.
        activity.currentFragment<LoginWithPhoneFragment>().onStart()
        activity.click(R.id.tvAreaCode)
        // Rows are recognised by " +", the separator between a country name and its dialing code.
        val rows = texts(ShadowDialog.getLatestDialog().window!!.decorView).filter { it.contains(" +") }
        assertEquals(10, rows.size)
        assertEquals(rows.distinct(), rows)
        assertTrue(rows.contains("美国 +1"))
    }

    @Test
    fun phoneLoginSendsACodeRejectsAWrongOneAndStoresTheSession() {
        val activity = startApp()
        openLogin(activity)
        activity.click(R.id.btnPhoneLogin)
        activity.findViewById<EditText>(R.id.etPhone).setText("5550101")
        activity.click(R.id.tvGetCode)
        idle { latestToast() != null }
        assertEquals("验证码已发送", latestToast())
        assertTrue(activity.findViewById<EditText>(R.id.etCode).isFocused)
        assertEquals(listOf("user.sendMobileCode", "86", "5550101"),
            listOf(lastSent()["method"].asString, lastSent()["prefix"].asString, lastSent()["mobile"].asString))

        // A wrong code must show an AlertDialog with the error and leave userInfo null.
        activity.findViewById<EditText>(R.id.etCode).setText("000000x")
        activity.click(R.id.btnLogin)
        idle { ShadowDialog.getLatestDialog() is AlertDialog }
        assertTrue(texts((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView).contains("验证码错误"))
        assertNull(appViewModel.userInfo.value)

        activity.findViewById<EditText>(R.id.etCode).setText(server.codeFor("86", "5550101"))
        activity.click(R.id.btnLogin)
        idle { activity.dest() == R.id.mineFragment }
        assertEquals(R.id.mineFragment, activity.dest())
        // Mine sends user.getUserData after login, so that method is skipped when finding the
        // login request itself.
        assertEquals("user.toLogin", server.received.last { it["method"].asString != "user.getUserData" }["method"].asString)
        val user = appViewModel.userInfo.value!!
        assertEquals(user.userId, CacheUtil.getUser()!!.userId)
        assertTrue(CacheUtil.isLogin())
        // The first entry of the user's agent_list becomes agentBaseInfo.
        assertEquals(user.agent_list[0].agent_id, appViewModel.agentBaseInfo.value!!.agent_id)
        // A newly built BaseRequest carries the logged-in user's id.
        assertEquals(user.userId, BaseRequest().user_id)
        // The default name is 用户 followed by the last four digits of the number: 5550101 gives
        // 用户0101.
        assertEquals("用户0101", activity.findViewById<TextView>(R.id.tvUserName).text.toString())
    }

    @Test
    fun aLoginAnswerWithoutAnAgentStillLogsIn() {
        val activity = startApp()
        openLogin(activity)
        activity.click(R.id.btnPhoneLogin)
        val screen = activity.currentFragment<LoginWithPhoneFragment>()
        // Puts a success straight into the screen's view model, skipping the server, with a user
        // that has no agents. Login must still finish, with agentBaseInfo left null.
        ViewModelProvider(screen)[RequestUserViewModel::class.java].loginResult.value =
            ResultState.Success(UserInfo(userId = "10009", name = "Ann"))
        idle { activity.dest() == R.id.mineFragment }
        assertEquals(R.id.mineFragment, activity.dest())
        assertTrue(CacheUtil.isLogin())
        assertNull(appViewModel.agentBaseInfo.value)
        assertEquals("10009", appViewModel.userInfo.value!!.userId)
    }

    @Test
    fun wechatLoginTurnsTheAuthCodeIntoALogin() {
        val activity = startApp()
        openLogin(activity)
        activity.click(R.id.btnWechatLogin)
        // A denied answer toasts the failure. The accepted one sends its code as weixin_id with
        // open_type 0.
        wechatReply(BaseResp.ErrCode.ERR_AUTH_DENIED, null)
        idle { latestToast() != null }
        assertEquals("微信登录失败", latestToast())

        wechatReply(BaseResp.ErrCode.ERR_OK, "wx-code-1")
        idle { appViewModel.userInfo.value != null }
        val sent = server.received.last { it["method"].asString == "user.toLogin" }
        assertEquals(listOf("wx-code-1", "0"), listOf(sent["weixin_id"].asString, sent["open_type"].asString))
        assertEquals("wx-code-1", appViewModel.userInfo.value!!.name)
        assertEquals(R.id.mineFragment, activity.dest())
    }

    /** WeChat's answer to SendAuth.Req, as the WeChat app sends it to WXEntryActivity. */
    private fun wechatReply(errCode: Int, code: String?) {
        // Builds the auth answer; toBundle writes its fields into the extras of the intent.
        val resp = SendAuth.Resp().apply { this.errCode = errCode; this.code = code; state = "diandi_wx_login" }
        val content = "weixin://sendresp?appid=" + App.instance.getString(R.string.wx_app_id)
        // The extras name the sender package, SDK version and message content. The checksum extra
        // is computed from those same three values.
        val intent = Intent(App.instance, WXEntryActivity::class.java)
            .putExtras(android.os.Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x28000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", a.a(content, 0x28000000, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", 1)
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        // WXEntryActivity must finish itself once it has passed the answer on.
        assertTrue(wx.isFinishing)
        idle()
    }

    private fun MainActivity.googleSignIn() = click(R.id.btnGoogleLogin)

    @Test
    fun googleLoginSignsInThroughFirebaseAndFailsWithOneToast() {
        val activity = startApp()
        openLogin(activity)
        activity.googleSignIn()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        ShadowToast.reset()
        // An empty ID token must fail with exactly one toast. The second idle gives any late
        // duplicate a chance to appear before the count is checked.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("id", "g-1").putExtra("idToken", "").putExtra("displayName", "Ann"))
        idle { ShadowToast.shownToastCount() > 0 }
        idle()
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Google登录失败", latestToast())

        activity.googleSignIn()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("id", "g-1").putExtra("idToken", idToken("g-1", "Ann")).putExtra("displayName", "Ann"))
        idle { appViewModel.userInfo.value != null }
        val sent = server.received.last { it["method"].asString == "user.toLogin" }
        // Google login sends the account id as weixin_id, the display name as nickname, and
        // open_type 1, where WeChat sends 0.
        assertEquals(listOf("g-1", "Ann", "1"), listOf(sent["weixin_id"].asString, sent["nickname"].asString, sent["open_type"].asString))
        assertEquals("Ann", appViewModel.userInfo.value!!.name)
    }

    /** A Google ID token (JWT) naming the account: header.claims.signature. */
    private fun idToken(sub: String, name: String): String {
        // Base64url without padding or line breaks. The header names RS256, the claims carry sub
        // and name, and the signature part is the plain text sig.
        val enc = { s: String -> android.util.Base64.encodeToString(s.toByteArray(), android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP) }
        return enc("{\"alg\":\"RS256\"}") + "." + enc("{\"sub\":\"$sub\",\"name\":\"$name\"}") + ".sig"
    }

    @Test
    fun mineShowsTheUserAndLogoutClearsEveryReader() {
        val activity = loginByPhone("5550102")
        // Waits until Mine's user data request is the last one sent, so the figures on screen come
        // from it.
        idle { server.received.last()["method"].asString == "user.getUserData" }
        assertEquals(View.VISIBLE, activity.findViewById<Button>(R.id.btnLogout).visibility)
        assertEquals("用户0102", activity.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("0", activity.findViewById<TextView>(R.id.tvCityCollection).text.toString())

        activity.click(R.id.btnLogout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle { latestToast() == "退出登录成功" }
        assertEquals("退出登录成功", latestToast())
        assertNull(appViewModel.userInfo.value)
        assertNull(appViewModel.agentBaseInfo.value)
        assertNull(CacheUtil.getUser())
        assertNull(CacheUtil.getAgent())
        assertTrue(!CacheUtil.isLogin())
        assertNull(BaseRequest().user_id)
        // Logout also signs out the EMClient chat account, leaving no current user there.
        assertNull(com.hyphenate.chat.EMClient.getInstance().currentUser)
    }

    @Test
    fun nameChangePostsTheNewNameAndUpdatesTheSession() {
        val activity = loginByPhone("5550103")
        activity.navController().navigate(R.id.modifyNameFragment)
        idle()
        val field = activity.findViewById<EditText>(R.id.textField)
        assertEquals("用户0103", field.text.toString())
        field.setText("")
        activity.click(R.id.btnSave)
        idle { ShadowDialog.getLatestDialog() is AlertDialog }
        // An empty name must show an AlertDialog with the error.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("昵称不能为空"))

        field.setText("Bob")
        activity.click(R.id.btnSave)
        idle { activity.dest() == R.id.mineFragment }
        // The new name goes out with user.reUser. Success returns to Mine, and the view model, the
        // cache and the label all show it.
        assertEquals("Bob", server.received.last { it["method"].asString == "user.reUser" }["name"].asString)
        assertEquals("修改成功", latestToast())
        assertEquals("Bob", appViewModel.userInfo.value!!.name)
        assertEquals("Bob", CacheUtil.getUser()!!.name)
        assertEquals("Bob", activity.findViewById<TextView>(R.id.tvUserName).text.toString())
    }
}
