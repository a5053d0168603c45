/*
 * Exercises the house detail screen: opening a listing, the day badge, row order for sold and
 * unsold houses, agent contact logging and calling hours, favourites, the collapsing bar, sharing,
 * and where each row's buttons lead. open navigates straight to the detail destination with a link
 * and a sold flag. It then waits for the loan agent row, which both kinds of listing contain. row
 * scrolls the RecyclerView so a view holder exists before its views are touched. at pins the
 * global pacificCalendar and restoreClock puts it back. logIn creates a user by calling the
 * server's API directly and then sets appViewModel.userInfo.
 */
package com.melveza.fangdaka.ui

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.google.gson.JsonParser
import com.melveza.fangdaka.AppTest
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.App
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.eventViewModel
import com.melveza.fangdaka.app.network.apiBaseUrl
import com.melveza.fangdaka.data.entity.AgentInfo
import com.melveza.fangdaka.data.entity.MarketInfo
import com.melveza.fangdaka.data.model.CityAnalyze
import com.melveza.fangdaka.data.model.HouseAgent
import com.melveza.fangdaka.data.model.HouseCalculator
import com.melveza.fangdaka.data.model.HouseCityInfo
import com.melveza.fangdaka.data.model.HouseLoanAgent
import com.melveza.fangdaka.data.model.HouseNear
import com.melveza.fangdaka.data.model.HouseNearSold
import com.melveza.fangdaka.data.model.HouseOverview
import com.melveza.fangdaka.data.model.HousePayAgent
import com.melveza.fangdaka.data.model.HouseRent
import com.melveza.fangdaka.data.model.UserInfo
import com.melveza.fangdaka.data.response.Agent
import com.melveza.fangdaka.data.response.AssignedSchools
import com.melveza.fangdaka.data.response.HomeBase
import com.melveza.fangdaka.ui.activity.MainActivity
import com.melveza.fangdaka.ui.fragment.home.house.HouseDetailFragment
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.zhpan.bannerview.BannerViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import util.pacificCalendar
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLEncoder
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import androidx.lifecycle.ViewModelProvider
import com.melveza.fangdaka.viewmodel.request.RequestHouseViewModel
import com.sun.net.httpserver.HttpServer
import me.hgj.jetpackmvvm.state.ResultState

class HouseDetailTest : AppTest() {

    /**
     * Captures the clock factory at construction so restoreClock can undo whatever at assigned;
     * otherwise a pinned hour would leak into later tests.
     */
    private val defaultClock = pacificCalendar

    @After
    fun restoreClock() {
        pacificCalendar = defaultClock
    }

    private fun open(link: String, sold: Boolean = false): Pair<MainActivity, HouseDetailFragment> {
        val activity = startApp()
        activity.navController().navigate(R.id.houseDetailFragment, bundleOf("link" to link, "sold" to sold))
        idle()
        val fragment = activity.currentFragment<HouseDetailFragment>()
        // Both the sold and unsold row lists include a HouseLoanAgent, so this wait ends for
        // either kind of listing.
        idle { fragment.rows().any { it is HouseLoanAgent } }
        return activity to fragment
    }

    private fun HouseDetailFragment.list() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * Reads the adapter's backing data rather than the views, so rows scrolled off screen are
     * counted too.
     */
    private fun HouseDetailFragment.rows(): List<Any> = (list().adapter as BaseBinderAdapter).data

    /** The row view at the first position whose data is a T, scrolled into view. */
    private inline fun <reified T> HouseDetailFragment.row(): View {
        // If no row holds a T, indexOfFirst gives -1 and the test fails at the view holder lookup.
        val position = rows().indexOfFirst { it is T }
        // Rows far down the list have no view holder until a layout pass after scrolling, hence
        // the scroll followed by idle.
        list().scrollToPosition(position)
        idle()
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Looks only at dialogs still showing, newest first. A label reused across stacked dialogs,
     * such as a button text, therefore resolves to the top one. Returns null when no dialog has
     * the text.
     */
    private fun dialogText(text: String): TextView? = ShadowDialog.getShownDialogs().filter(Dialog::isShowing)
        .reversed().firstNotNullOfOrNull { find(it.window!!.decorView) { v -> v is TextView && v.text.toString() == text } } as TextView?

    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
    else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /**
     * Replaces pacificCalendar with a factory that builds a Los Angeles calendar at the given hour
     * and minute. Every other field, seconds included, comes from the current moment. Seconds
     * cannot move 7:59 past 8:00, so the boundaries hold.
     */
    private fun at(hour: Int, minute: Int) {
        pacificCalendar = {
            Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles")).apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) }
        }
    }

    /** Logs a user in at the stand-in (phone and code) and in the app. */
    private fun logIn() {
        // Sends the JSON, URL-encoded, as the data query parameter of api/process and returns the
        // data object of the answer.
        fun call(json: String) = JsonParser.parseString(URL(server.baseUrl() + "api/process?data=" + URLEncoder.encode(json, "UTF-8")).readText())
            .asJsonObject.getAsJsonObject("data")
        call("""{"method":"user.sendMobileCode","prefix":"1","mobile":"6265550100"}""")
        // The code is read back from the server for the same prefix and number, so it matches the
        // code requested one line earlier.
        val user = call("""{"method":"user.toLogin","prefix":"1","username":"6265550100","code":"${server.codeFor("1", "6265550100")}"}""")
        // Only the user id is set. That is enough for the favourite and consult taps, which refuse
        // without a user and work after this call.
        appViewModel.userInfo.value = UserInfo(userId = user.get("user_id").asString)
    }

    @Test
    fun aHouseFromTheHomeListOpensWithBannerBadgeVrAndRows() {
        val activity = startApp()
        val home = activity.findViewById<RecyclerView>(R.id.rvSell)
        // The home list fills from the network, so its first item is tapped only once the adapter
        // has one.
        idle { (home.adapter?.itemCount ?: 0) > 0 }
        home.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val fragment = activity.currentFragment<HouseDetailFragment>()
        idle { fragment.rows().isNotEmpty() }
        assertTrue(sentMethods().contains("product.getDetail"))
        // Only the first two rows are checked here; the full order is covered by the row-order
        // test.
        assertEquals(listOf(HouseOverview::class, HomeBase::class), fragment.rows().take(2).map { it::class })
        val banner = fragment.requireView().findViewById<BannerViewPager<String>>(R.id.vpImages)
        // all is true on an empty list, so isNotEmpty is checked as well.
        assertTrue(banner.adapter.data.all { it.startsWith("http://img.example/h/") } && banner.adapter.data.isNotEmpty())
        assertTrue(fragment.requireView().findViewById<TextView>(R.id.textDays).text.isNotEmpty())
    }

    @Test
    fun theBadgeReadsSoldJustListedOrDaysOnMarketAndVrShowsOnlyForVirtualTours() {
        // Each triple holds a listing link, the badge text and the badge drawable it must use:
        // sold with its date, just listed, and six days on the market. createdFromResId tells
        // which drawable the background was inflated from.
        for ((link, text, background) in listOf(
            Triple("ca-arcadia-91006-1004", "2024-04-20 成交", R.drawable.shape_house_days_sold),
            Triple("ca-irvine-92620-1002", "刚刚上市", R.drawable.shape_house_days_new),
            Triple("ca-irvine-92618-1001", "上市6天", R.drawable.shape_house_days))) {
            val (activity, fragment) = open(link)
            val days = fragment.requireView().findViewById<TextView>(R.id.textDays)
            assertEquals(text, days.text.toString())
            assertEquals(background, shadowOf(days.background).createdFromResId)
            val vr = fragment.requireView().findViewById<View>(R.id.isVirtual)
            // Only the listing ending in 1001 has a virtual tour. Its VR view must be visible and
            // the others hidden. Tapping it must start WebActivity with the tour title and URL.
            assertEquals(link.endsWith("1001"), vr.visibility == View.VISIBLE)
            if (vr.visibility == View.VISIBLE) {
                vr.performClick()
                val web = shadowOf(activity).nextStartedActivity
                assertEquals("com.melveza.fangdaka.ui.activity.WebActivity", web.component!!.className)
                assertEquals(listOf("VR看房", "http://tour.example/1001"), listOf(web.getStringExtra("title"), web.getStringExtra("url")))
            }
        }
    }

    @Test
    fun unsoldRowsComeInTheCodesOrderWithAgentsAtTheirPositionsAndSoldOnesSkipTheirs() {
        // The last row is dropped before comparing, so only the first fourteen types are fixed. A
        // sold listing loses the calculator, rent, city analysis, market, city info and both
        // nearby rows, and its loan agent moves ahead of the schools.
        val unsold = open("ca-irvine-92618-1001").second.rows()
        assertEquals(listOf(HouseOverview::class, HomeBase::class, HousePayAgent::class, HouseAgent::class, HouseCalculator::class,
            AssignedSchools::class, HouseLoanAgent::class, HouseRent::class, CityAnalyze::class, MarketInfo::class, HouseCityInfo::class,
            HouseNear::class, HouseNearSold::class, Agent::class), unsold.dropLast(1).map { it::class })
        val sold = open("ca-irvine-92618-1001", sold = true).second.rows()
        assertEquals(listOf(HouseOverview::class, HomeBase::class, HousePayAgent::class, HouseAgent::class, HouseLoanAgent::class,
            AssignedSchools::class, Agent::class), sold.dropLast(1).map { it::class })
        // Checks that the agent request went out during the two opens.
        assertTrue(sentMethods().contains("product.getProductAgentNew"))
    }

    @Test
    fun comingBackFromANearbyHouseShowsTheSameRows() {
        val (activity, fragment) = open("ca-irvine-92618-1001")
        val first = fragment.rows().map { it::class }
        // Tapping the first nearby house pushes another detail screen on top of this one.
        fragment.row<HouseNear>().findViewById<LinearLayout>(R.id.ll_near_houses).getChildAt(0).performClick()
        idle()
        // Counts the requests so far, so that only those sent after going back are examined.
        val agents = server.received.size
        activity.onBackPressedDispatcher.onBackPressed()
        // Returning to this screen sends agent requests again. The wait ends at the second one,
        // and the extra idle lets the adapter update before the rows are read.
        idle { server.received.drop(agents).count { it.get("method").asString == "product.getProductAgentNew" } == 2 }
        idle()
        // Fifteen rows are the fourteen checked types plus the last one. An equal list after the
        // reload means the rows were replaced, not appended.
        assertEquals(15, first.size)
        assertEquals(first, fragment.rows().map { it::class })
        // The map button lives in the overview row's view, so finding it shows that row was bound
        // again after returning.
        assertTrue(fragment.row<HouseOverview>().findViewById<View>(R.id.btn_house_map) != null)
    }

    @Test
    fun aFailedLoadShowsTheErrorStateAndRetryReloads() {
        // With the API unreachable, the screen must show the load error page instead of the list.
        apiBaseUrl = "http://127.0.0.1:1/"
        val activity = startApp()
        activity.navController().navigate(R.id.houseDetailFragment, bundleOf("link" to "ca-irvine-92618-1001"))
        val error = { activity.findViewById<TextView>(R.id.error_text) }
        idle { error()?.text?.isNotEmpty() == true }
        val fragment = activity.currentFragment<HouseDetailFragment>()
        assertTrue(error()!!.text.contains("127.0.0.1"))
        // While the error page covers it, the list stays INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, fragment.list().visibility)
        // The base URL is restored before the retry tap, so the reload reaches the server.
        apiBaseUrl = server.baseUrl()
        // Climbs from the error text to the view whose parent is the LoadSir LoadLayout, the root
        // of the error page, and taps that root.
        generateSequence<View>(error()) { it.parent as? View }.first { it.parent is com.kingja.loadsir.core.LoadLayout }.performClick()
        idle { fragment.rows().isNotEmpty() }
        assertEquals(View.VISIBLE, fragment.list().visibility)
        // After a successful reload the error view is gone from the hierarchy, so findViewById
        // returns null.
        assertEquals(null, error())
    }

    @Test
    fun agentContactLogsThePickAndDialsOnlyInPacificDaytime() {
        val (activity, fragment) = open("ca-irvine-92618-1001")
        // The four times straddle both ends of the calling window: 7:59 and 22:00 refuse, while
        // 8:00 and 21:59 dial. Calls are therefore allowed from 8:00 through 21:59 Pacific time.
        for ((hour, minute, dials) in listOf(Triple(7, 59, false), Triple(8, 0, true), Triple(21, 59, true), Triple(22, 0, false))) {
            at(hour, minute)
            // Counts earlier log requests so that the wait below detects the new one.
            val logs = server.received.count { it.get("method").asString == "product.getProductAgentLog" }
            fragment.row<HousePayAgent>().findViewById<View>(R.id.btn_pay_agent_contact).performClick()
            idle()
            // Choosing the US number in the contact dialog logs the pick and then shows either the
            // dial prompt or the refusal.
            dialogText("美国电话: 6265550117")!!.performClick()
            idle { server.received.count { it.get("method").asString == "product.getProductAgentLog" } > logs }
            // Picks made from the pay agent row are logged with ad type A2.
            assertEquals("A2", server.received.last { it.get("method").asString == "product.getProductAgentLog" }.get("adType").asString)
            if (dials) {
                dialogText("呼叫")!!.performClick()
                val dial = shadowOf(activity).nextStartedActivity
                // The dial intent only fills the dialer; it never places the call.
                assertEquals(Intent.ACTION_DIAL to "tel:6265550117", dial.action to dial.data.toString())
            } else {
                assertTrue(dialogText("请在美国时间8:00到21:00间拨打电话") != null)
                dialogText("确定")!!.performClick()
            }
            // Dismisses every dialog so that the next pass of the loop finds only its own.
            ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        }
        // the loan row's button opens the photo with the China number too, under ad id A3
        fragment.row<HouseLoanAgent>().findViewById<View>(R.id.btn_loan_agent_contact).performClick()
        idle()
        dialogText("中国电话: 4008200119,119")!!.performClick()
        // The wait ends only when the newest request is the loan row's log, with ad type A3. That
        // request must name the row's single agent.
        idle { server.received.last().get("adType")?.asString == "A3" }
        assertEquals("119", server.received.last().get("agentIds").asString)
    }

    @Test
    fun agentEventsLogTheirTypesAndJoinListIdsEvenLoggedOut() {
        open("ca-irvine-92618-1001")
        val before = server.received.size
        // Setting these LiveData values fires the detail screen's observers, and each observer
        // sends one getProductAgentLog request.
        eventViewModel.agentWechatEvent.value = AgentInfo(id = 5)
        eventViewModel.agentConsultEvent.value = AgentInfo(id = 5)
        eventViewModel.agentCallEvent.value = AgentInfo(id = 5)
        eventViewModel.agentListShowEvent.value = listOf(AgentInfo(id = 5), AgentInfo(id = 8))
        eventViewModel.agentListShowEvent.value = listOf()
        // Five events must produce five requests.
        idle { server.received.size >= before + 5 }
        val logs = server.received.drop(before).filter { it.get("method").asString == "product.getProductAgentLog" }
        // Requests can arrive in any order, so the type:ids pairs are sorted before comparing.
        // Types 1 to 3 are WeChat, consult and call. Type 4 is the list display, which joins the
        // ids with a comma and sends an empty string for an empty list.
        assertEquals(listOf("1:5", "2:5", "3:5", "4:", "4:5,8"), logs.map { it.get("actionType").asString + ":" + it.get("agentIds").asString }.sorted())
        // Logged out, userId goes out as an empty string, and all of these logs use ad type A1.
        assertTrue(logs.all { it.get("userId").asString == "" && it.get("adType").asString == "A1" })
    }

    @Test
    fun favouriteNeedsALoginThenFollowsTheServer() {
        val (activity, fragment) = open("ca-irvine-92618-1001")
        // Without a user, the favourite item opens login instead of sending anything.
        fragment.onOptionsItemSelected(shadowOf(activity).optionsMenu.findItem(R.id.menu_house_favorite))
        assertEquals(R.id.loginFragment, activity.navController().currentDestination!!.id)
        // A second open starts a new activity. The user is logged in only after that screen has
        // loaded.
        val (activity2, fragment2) = open("ca-irvine-92618-1001").also { logIn() }
        // A lambda, so each check reads the item from the current options menu rather than keeping
        // one reference.
        val item = { shadowOf(activity2).optionsMenu.findItem(R.id.menu_house_favorite) }
        fragment2.onOptionsItemSelected(item())
        // The icon changes only after the server has answered, which is why the test waits.
        idle { fragment2.isAdded && shadowOf(item().icon).createdFromResId == R.mipmap.ic_house_favorited }
        assertEquals(R.mipmap.ic_house_favorited, shadowOf(item().icon).createdFromResId)
        assertTrue(sentMethods().contains("user.toCollection"))
        fragment2.onOptionsItemSelected(item())
        // A second tap must clear the favourite, again after the server answers.
        idle { shadowOf(item().icon).createdFromResId != R.mipmap.ic_house_favorited }
        assertFalse(shadowOf(item().icon).createdFromResId == R.mipmap.ic_house_favorited)
    }

    @Test
    fun collapsingTheAppBarSwapsTheBarIcons() {
        val (activity, fragment) = open("ca-irvine-92618-1001")
        val toolbar = fragment.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        val icons = { listOf(shadowOf(toolbar.navigationIcon).createdFromResId,
            shadowOf(shadowOf(activity).optionsMenu.findItem(R.id.menu_house_share).icon).createdFromResId,
            shadowOf(shadowOf(activity).optionsMenu.findItem(R.id.menu_house_favorite).icon).createdFromResId) }
        assertEquals(listOf(R.drawable.ic_back_white, R.mipmap.ic_house_share_white, R.mipmap.ic_house_favorite_white), icons())
        fragment.requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBar).setExpanded(false, false)
        // Advances the main looper by 100 ms in five steps, giving the app bar's offset callbacks
        // time to swap the icons.
        repeat(5) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
        assertEquals(listOf(R.drawable.ic_back, R.mipmap.ic_house_share_dark, R.mipmap.ic_house_favorite_dark), icons())
    }

    @Test
    fun shareSendsTheListingToWeChatAndCopiesItsLink() {
        // what each request holds when it is sent (scene, title, thumbnail)
        val sent = mutableListOf<Triple<Int, String?, ByteArray?>>()
        // Replaces App.instance.wxapi with a dynamic proxy. sendReq calls record the scene, title
        // and thumbnail at the moment of sending. Methods returning a primitive boolean answer
        // true; all others answer null.
        App.instance.wxapi = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            if (m.name == "sendReq") (args[0] as SendMessageToWX.Req).run { sent += Triple(scene, message?.title, message?.thumbData) }
            if (m.returnType == Boolean::class.javaPrimitiveType) true else null
        } as IWXAPI
        val (activity, fragment) = open("ca-irvine-92618-1001")
        fragment.onOptionsItemSelected(shadowOf(activity).optionsMenu.findItem(R.id.menu_house_share))
        idle()
        assertEquals("- 分享房源 -", (find(ShadowDialog.getLatestDialog().window!!.decorView) { it.id == R.id.tv_share_title } as TextView).text)
        find(ShadowDialog.getLatestDialog().window!!.decorView) { it.id == R.id.tv_copy_link }!!.performClick()
        idle { latestToast() != null }
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The copied link must use https and carry the listing's link parameter.
        assertTrue(clip.startsWith("https://") && clip.contains("link=ca-irvine-92618-1001"))
        assertEquals("复制成功!", latestToast())
        // a preview that answers only after the tap, and then with an error: the request goes once filled, without a thumbnail
        val gate = CountDownLatch(1)
        // Port 0 lets the system pick a free port, which is read back through images.address.port.
        val images = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { gate.await(); it.sendResponseHeaders(404, -1); it.close() }
            start()
        }
        // ViewModelProvider on the fragment returns the screen's own RequestHouseViewModel.
        // Changing houseDetail swaps the preview the share uses without a new request, and copy
        // keeps every other field.
        val house = ViewModelProvider(fragment)[RequestHouseViewModel::class.java].houseDetail
        val resp = (house.value as ResultState.Success).data
        house.value = ResultState.Success(resp.copy(home_base = resp.home_base.copy(preview = "http://127.0.0.1:${images.address.port}/1001.jpg")))
        fragment.onOptionsItemSelected(shadowOf(activity).optionsMenu.findItem(R.id.menu_house_share))
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        find(ShadowDialog.getLatestDialog().window!!.decorView) { it.id == R.id.tv_share_wechat }!!.performClick()
        gate.countDown()
        idle { sent.isNotEmpty() }
        // stop(0) closes the image server at once, without waiting for open exchanges.
        images.stop(0)
        // single requires exactly one send: the failed thumbnail must neither stop the share nor
        // send it twice.
        val (scene, title, thumb) = sent.single()
        assertEquals(SendMessageToWX.Req.WXSceneSession, scene)
        // The title begins with the listing's street. The thumbnail is null because the image
        // could not be fetched.
        assertTrue(title!!.startsWith("12 Gardenia, ") && thumb == null)
    }

    @Test
    fun rowTapsOpenTheirDestinations() {
        val (activity, fragment) = open("ca-irvine-92618-1001")
        val nav = activity.navController()
        fragment.row<HouseRent>().findViewById<View>(R.id.btn_house_rent).performClick()
        // The rent button starts a web activity whose url extra is exactly this relative path.
        assertEquals("rental?from=app", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        (fragment.row<HouseNear>().findViewById<LinearLayout>(R.id.ll_near_houses).getChildAt(0)).performClick()
        // A nearby house opens the detail screen with sold false; a nearby sold house opens it
        // with sold true.
        assertEquals(R.id.houseDetailFragment to false, nav.currentDestination!!.id to nav.currentBackStackEntry!!.arguments!!.getBoolean("sold"))
        // Each popBackStack plus idle returns to this same fragment, so its rows can be looked up
        // again.
        nav.popBackStack()
        idle()
        (fragment.row<HouseNearSold>().findViewById<LinearLayout>(R.id.ll_near_houses).getChildAt(0)).performClick()
        assertEquals(R.id.houseDetailFragment to true, nav.currentDestination!!.id to nav.currentBackStackEntry!!.arguments!!.getBoolean("sold"))
        nav.popBackStack()
        idle()
        fragment.row<Agent>().findViewById<View>(R.id.btn_house_consult).performClick()
        // Consulting an agent requires a user, so the first tap lands on login and the tap after
        // logIn opens ChatActivity.
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        nav.popBackStack()
        idle()
        logIn()
        fragment.row<Agent>().findViewById<View>(R.id.btn_house_consult).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("ChatActivity"))
        fragment.row<HouseCityInfo>().findViewById<View>(R.id.btn_house_area).performClick()
        // The area button opens the city detail screen with this listing's city_id.
        assertEquals(R.id.cityDetailFragment to "1001", nav.currentDestination!!.id to nav.currentBackStackEntry!!.arguments!!.getString("city_id"))
        nav.popBackStack()
        idle()
        fragment.row<HouseOverview>().findViewById<View>(R.id.btn_house_map).performClick()
        val map = nav.currentBackStackEntry!!.arguments!!
        // The destination id is turned into a Double so it fits one list with the coordinates the
        // map receives.
        assertEquals(listOf(R.id.housePositionMapFragment.toDouble(), 33.6721, -117.7612),
            listOf(nav.currentDestination!!.id.toDouble(), map.getDouble("lat"), map.getDouble("lng")))
    }
}
