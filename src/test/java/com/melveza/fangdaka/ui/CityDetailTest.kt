/*
 * Robolectric tests of the city detail screen against this test's ApiServer. They cover opening it
 * from the home banner, the order and content of its nine sections, the trend text and chart axis,
 * grade icons and colours, the error and retry path, the favourite toggle for users and guests,
 * WeChat sharing with images that fail or load, and the destinations each section opens.
 * Destinations other than the city and home screens come up as empty fragments, so those tests
 * check only ids and arguments.
 */
package com.melveza.fangdaka.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.city.CityScoreBinder
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.melveza.fangdaka.AppTest
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.App
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.network.apiBaseUrl
import com.melveza.fangdaka.data.entity.ArticleInfo
import com.melveza.fangdaka.data.entity.CityInfo
import com.melveza.fangdaka.data.entity.MarketInfo
import com.melveza.fangdaka.data.entity.MetroInfo
import com.melveza.fangdaka.data.entity.Population
import com.melveza.fangdaka.data.entity.Weather
import com.melveza.fangdaka.data.model.CityAnalyze
import com.melveza.fangdaka.data.model.UserInfo
import com.melveza.fangdaka.data.response.CityDetailResp
import com.melveza.fangdaka.ui.activity.MainActivity
import com.melveza.fangdaka.ui.fragment.home.HomeFragment
import com.melveza.fangdaka.ui.fragment.home.city.CityDetailFragment
import com.chad.library.adapter.base.BaseBinderAdapter
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.bumptech.glide.Glide
import me.hgj.jetpackmvvm.state.ResultState
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.Calendar
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class CityDetailTest : AppTest() {

    /** Screens of other issues open as blank fragments, so only the navigation itself is tested. */
    private fun MainActivity.blankOtherScreens() = apply {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The factory is set on the nav host's child manager, so it is used for every destination
        // created after this call; only the city detail and home classes are built for real.
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: java.lang.ClassLoader, className: String): Fragment =
                if (className == CityDetailFragment::class.java.name || className == HomeFragment::class.java.name)
                    super.instantiate(classLoader, className) else Fragment()
        }
    }

    /**
     * Opens the city screen for cityId and returns once tvHouseNum shows text, which signals that
     * the detail answer has been shown; 1001 is the city the assertions expect.
     */
    private fun openCity(cityId: String = "1001"): Pair<MainActivity, CityDetailFragment> {
        val activity = startApp().blankOtherScreens()
        activity.navController().navigate(R.id.cityDetailFragment, bundleOf("city_id" to cityId))
        idle()
        val city = activity.currentFragment<CityDetailFragment>()
        idle { city.view?.findViewById<TextView>(R.id.tvHouseNum)?.text?.isNotEmpty() == true }
        return activity to city
    }

    private fun CityDetailFragment.list() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /** Brings the section at [position] on screen and returns its view. */
    private fun CityDetailFragment.section(position: Int): View {
        // RecyclerView binds only positions on screen, so the holder exists only after the scroll
        // has been laid out; the !! fails if that does not happen within idle's rounds.
        list().scrollToPosition(position)
        idle { list().findViewHolderForAdapterPosition(position) != null }
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun logIn(): UserInfo {
        // An eight-digit number from the clock, so repeated logins in one run use different
        // phones: a nanoTime whose last eight digits are 00012345 gives 12345, padded back to
        // 00012345.
        val mobile = (System.nanoTime() % 100000000).toString().padStart(8, '0')
        // Calls the server directly with the JSON in the data query parameter, without going
        // through the app's network layer.
        fun call(json: String) = JsonParser.parseString(
            URL(server.baseUrl() + "api/process?data=" + URLEncoder.encode(json, "UTF-8")).readText()).asJsonObject
        call("""{"method":"user.sendMobileCode","prefix":"86","mobile":"$mobile"}""")
        // The code is read from the server rather than received, and the data object of the login
        // answer becomes the UserInfo.
        val data = call("""{"method":"user.toLogin","prefix":"86","username":"$mobile","code":"${server.codeFor("86", mobile)}"}""")["data"]
        // Setting appViewModel.userInfo is what makes the app treat the rest of the test as logged
        // in.
        return Gson().fromJson(data, UserInfo::class.java).also { appViewModel.userInfo.value = it }
    }

    @Test
    fun theHomeBannerOpensTheCityWithItsSectionsInOrder() {
        val activity = startApp().blankOtherScreens()
        // The banner's first child is its ViewPager2, whose first child is the RecyclerView that
        // holds the pages; page is the holder of the current item, and it is null until bound.
        val pager = (activity.findViewById<View>(R.id.banner) as ViewGroup).getChildAt(0) as ViewPager2
        val page = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) }
        idle { page() != null }
        page()!!.itemView.performClick()
        idle()
        val city = activity.currentFragment<CityDetailFragment>()
        // The tap must have passed city_id 1001 to the detail screen.
        assertEquals("1001", city.requireArguments().getString("city_id"))
        idle { city.view?.findViewById<TextView>(R.id.tvHouseNum)?.text?.isNotEmpty() == true }
        assertTrue(sentMethods().contains("city.getCityDetail"))
        assertEquals("查看2套房源", city.requireView().findViewById<TextView>(R.id.tvHouseNum).text.toString())
        val sections = (city.list().adapter as BaseBinderAdapter).data.map { it.javaClass }
        // Nine sections in a fixed order; the house list section is a plain ArrayList, so it
        // matches by that class.
        assertEquals(listOf(CityInfo::class.java, CityDetailResp.Score::class.java, CityAnalyze::class.java, MarketInfo::class.java,
            Population::class.java, Weather::class.java, MetroInfo::class.java, ArrayList::class.java, ArticleInfo::class.java), sections)
        assertEquals(listOf("http://img.example/city/irvine.jpg"),
            city.requireView().findViewById<com.zhpan.bannerview.BannerViewPager<String>>(R.id.banner).adapter.data)
        assertEquals("尔湾", city.section(0).findViewById<TextView>(R.id.city_name_view).text.toString())
        assertEquals("A", city.section(1).findViewById<TextView>(R.id.score).text.toString())
        // the result delivered again replaces the sections
        city.mViewModel.cityDetailResult.value = city.mViewModel.cityDetailResult.value
        idle()
        // LiveData notifies observers even when it is given an equal value, so the observer ran
        // twice; a count of 9 rather than 18 shows the second run did not append.
        assertEquals(9, city.list().adapter!!.itemCount)
    }

    @Test
    fun theTrendTextSignsEachChangeOnce() {
        val (_, city) = openCity()
        // Section indexes follow the order asserted in the first test: 2 is the CityAnalyze trend,
        // whose text states a fall in words with no minus sign, and 3 holds the MarketInfo
        // figures, which carry the sign.
        assertEquals("尔湾市近5年数据", city.section(2).findViewById<TextView>(R.id.titleView).text.toString())
        assertEquals("本地房价同比去年上涨2.1%，租金下跌3.5%\n本地房价环比上月上涨0.6%，租金下跌0.3%",
            city.section(2).findViewById<TextView>(R.id.trendView).text.toString())
        assertEquals("-3.5%", city.section(3).findViewById<TextView>(R.id.rentYoyView).text.toString())
        assertEquals("-0.3%", city.section(3).findViewById<TextView>(R.id.rentMomView).text.toString())
        // the x axis reads years: index 0 is five years ago, index 5 this year
        val xAxis = city.section(2).findViewById<com.github.mikephil.charting.charts.LineChart>(R.id.lineChart).xAxis
        // Both sides use the current calendar year, so the expected labels follow whichever year
        // the test runs in.
        assertEquals(listOf(Calendar.getInstance()[Calendar.YEAR] - 5, Calendar.getInstance()[Calendar.YEAR]).map { "$it" },
            listOf(0f, 5f).map { xAxis.valueFormatter.getFormattedValue(it, xAxis) })
    }

    @Test
    fun gradesMapToTheirIconsAndColours() {
        val ctx = ApplicationProvider.getApplicationContext<App>()
        // scoreIcon, scoreColor and scoreTextColor are extensions declared inside CityScoreBinder,
        // so they are in scope only inside with.
        with(CityScoreBinder()) {
            val icon = { grade: String -> shadowOf(grade.scoreIcon(ctx)).createdFromResId }
            assertEquals(R.drawable.ic_score_a_plus, icon("A+"))
            assertEquals(R.drawable.ic_score_c_minus, icon("C-"))
            assertEquals(R.drawable.ic_score_d, icon("D"))
            // A lowercase grade does not match A and gets the F icon.
            assertEquals(R.drawable.ic_score_f, icon("a"))
            assertEquals(ctx.getColor(R.color.orange), "B-".scoreColor(ctx))
            assertEquals(ctx.getColor(R.color.red_light), "D+".scoreTextColor(ctx))
            assertEquals(ctx.getColor(R.color.white), "F".scoreColor(ctx))
        }
    }

    @Test
    fun aFailedLoadShowsTheErrorAndTheRetryReloads() {
        // Nothing is expected to listen on port 1 of the loopback address, so the detail request
        // fails; this overrides the address set before the test.
        apiBaseUrl = "http://127.0.0.1:1/"
        val activity = startApp().blankOtherScreens()
        activity.navController().navigate(R.id.cityDetailFragment, bundleOf("city_id" to "1001"))
        idle()
        val city = activity.currentFragment<CityDetailFragment>()
        val error = { city.view?.findViewById<TextView>(R.id.error_text) }
        idle { error()?.text?.isNotEmpty() == true }
        assertTrue(error()!!.text.contains("127.0.0.1"))
        // Pointing back at the real server before tapping lets the retry succeed; the tap goes to
        // the error text's parent.
        apiBaseUrl = server.baseUrl()
        (error()!!.parent as View).performClick()
        idle { city.view?.findViewById<TextView>(R.id.tvHouseNum)?.text?.isNotEmpty() == true }
        assertEquals(9, city.list().adapter!!.itemCount)
        // isShown also checks every ancestor, so the list and its parents are all visible again.
        assertTrue(city.list().isShown)
    }

    @Test
    fun theFavouriteTogglesWithTheServerAndShowsItsError() {
        // Logging in before the screen opens makes the favourite act for this user.
        val user = logIn()
        val (activity, _) = openCity()
        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        val icon = { shadowOf(menu.findItem(R.id.action_collection).icon).createdFromResId }
        assertEquals(R.drawable.ic_collection, icon())
        menu.performIdentifierAction(R.id.action_collection, 0)
        idle { icon() == R.drawable.ic_collected }
        assertEquals(R.drawable.ic_collected, icon())
        // last() relies on the toggle being the latest request the server received.
        assertEquals(user.userId, server.received.last()["user_id"].asString)
        assertEquals("1001", server.received.last()["city_id"].asString)
        menu.performIdentifierAction(R.id.action_collection, 0)
        idle { icon() == R.drawable.ic_collection }
        assertEquals(R.drawable.ic_collection, icon())
        // a user the server does not know: the toggle fails and its message is shown
        appViewModel.userInfo.value = UserInfo(userId = "0")
        menu.performIdentifierAction(R.id.action_collection, 0)
        idle { ShadowDialog.getLatestDialog() != null }
        assertEquals("请先登录", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The icon must stay unfilled after the failure, so it changes only when the server
        // answers with success.
        assertEquals(R.drawable.ic_collection, icon())
    }

    @Test
    fun theFavouriteAsksAGuestToLogIn() {
        val (activity, _) = openCity()
        // Counting the requests first lets the check below look only at those sent after the tap.
        val sent = sentMethods().size
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_collection, 0)
        idle()
        // A guest's tap leads to the login screen and sends no favourite request.
        assertEquals(R.id.loginFragment, activity.navController().currentDestination!!.id)
        assertFalse(sentMethods().drop(sent).contains("user.toCollectionCity"))
    }

    @Test
    fun sharingSendsTheCityToWeChatChatAndMoments() {
        // what each request holds when it is sent (scene, title, thumbnail)
        val sent = mutableListOf<Triple<Int, String?, ByteArray?>>()
        // A dynamic proxy replaces the app's IWXAPI and records each sendReq at the moment of the
        // call; boolean methods answer true and every other method returns null, which suits
        // object and void returns but would fail for any other primitive return.
        App.instance.wxapi = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            if (m.name == "sendReq") (args[0] as SendMessageToWX.Req).run { sent += Triple(scene, message?.title, message?.thumbData) }
            if (m.returnType == Boolean::class.javaPrimitiveType) true else null
        } as IWXAPI
        val (activity, city) = openCity()
        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        // the city's image answers only after both taps, and then with an error
        val gate = CountDownLatch(1)
        // A local HTTP server on a free port whose handler blocks on the latch and then answers
        // 404 with no body, so both image loads are still pending when the second share is tapped.
        val images = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { gate.await(); it.sendResponseHeaders(404, -1); it.close() }
            start()
        }
        val resp = (city.mViewModel.cityDetailResult.value as ResultState.Success).data
        // Re-posting the same detail with only imgSrc changed makes the screen use the blocking
        // image address.
        city.mViewModel.cityDetailResult.value = ResultState.Success(resp.copy(imgSrc = "http://127.0.0.1:${images.address.port}/irvine.jpg"))
        // Opens the share menu and waits until its dialog is showing; popup reads views from the
        // latest dialog.
        val share = { menu.performIdentifierAction(R.id.action_share, 0); idle { ShadowDialog.getLatestDialog()?.isShowing == true } }
        share()
        val popup = { id: Int -> ShadowDialog.getLatestDialog().findViewById<TextView>(id) }
        assertEquals("- 分享城市 -", popup(R.id.tv_share_title).text.toString())
        popup(R.id.tv_share_wechat).performClick()
        share()
        popup(R.id.tv_share_sns).performClick()
        gate.countDown()
        idle { sent.size == 2 }
        images.stop(0)
        // the two loads end in either order, so the requests may too
        assertEquals(listOf(SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline),
            sent.map { it.first }.sorted())
        // each request goes once filled: it carries the city, without the thumbnail that failed to load
        assertEquals(listOf("尔湾介绍" to null, "尔湾介绍" to null), sent.map { it.second to it.third })
        // an image that loads: the request carries its thumbnail and the loader's bitmap stays usable
        val png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="
        // A data URI needs no network, so this load succeeds.
        city.mViewModel.cityDetailResult.value = ResultState.Success(resp.copy(imgSrc = png))
        share()
        popup(R.id.tv_share_wechat).performClick()
        idle { sent.size == 3 }
        assertTrue(sent[2].third!!.isNotEmpty())
        // Loading the same source again may be served from Glide's memory cache, so a bitmap that
        // the share code had recycled would show up here as recycled.
        val again = Glide.with(activity).asBitmap().load(png).submit()
        idle { again.isDone }
        assertFalse(again.get().isRecycled)
    }

    @Test
    fun theSectionsOpenTheirDestinations() {
        val (activity, city) = openCity()
        val nav = activity.navController()
        // the metro section
        city.section(6).findViewById<View>(R.id.group_metro).performClick()
        idle()
        // The metro section opens metro detail with its name in the metro argument.
        assertEquals(R.id.metroDetailFragment, nav.currentDestination!!.id)
        assertEquals("洛杉矶", nav.currentBackStackEntry!!.arguments!!.getString("metro"))
        // Each return pops the back stack and idles so that the city screen is back in front
        // before its sections are looked up again.
        nav.popBackStack(); idle()
        // a chosen house
        val houses = activity.currentFragment<CityDetailFragment>().section(7).findViewById<RecyclerView>(R.id.houseListView)
        // The nested house list fills only after its section binds, so the test waits for a first
        // child.
        idle { houses.childCount > 0 }
        houses.getChildAt(0).performClick()
        idle()
        assertEquals(R.id.houseDetailFragment, nav.currentDestination!!.id)
        assertEquals("ca-irvine-92618-1001", nav.currentBackStackEntry!!.arguments!!.getString("link"))
        nav.popBackStack(); idle()
        // the article opens the web page
        activity.currentFragment<CityDetailFragment>().section(8).findViewById<View>(R.id.group_check_more).performClick()
        idle()
        // The article opens an activity, not a destination, so it is read back from the shadow's
        // next started intent through its title and url extras.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("尔湾学区房2024年行情分析", intent.getStringExtra("title"))
        assertTrue(intent.getStringExtra("url")!!.contains("article_id=302"))
        // the house count opens the city's house list
        activity.currentFragment<CityDetailFragment>().requireView().findViewById<View>(R.id.tvHouseNum).performClick()
        idle()
        assertEquals(R.id.searchHouseFragment, nav.currentDestination!!.id)
        // The house count passes both the city id and the city name to the house search.
        assertEquals("1001", nav.currentBackStackEntry!!.arguments!!.getString("city_id"))
        assertEquals("尔湾", nav.currentBackStackEntry!!.arguments!!.getString("city_name"))
    }
}
