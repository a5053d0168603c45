/*
 * Drives the whole app through startApp and checks the home screen, its city banner, the bottom
 * tabs, an entry without a screen, and a failing request. Each test starts a fresh activity. Home
 * data and the exchange rate arrive asynchronously from the server, so every check first waits
 * with idle until a view or live data holds a value. sentMethods then shows which API method names
 * the app actually sent.
 */
package com.melveza.fangdaka.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.melveza.fangdaka.AppTest
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.network.apiBaseUrl
import com.melveza.fangdaka.ui.fragment.home.HomeFragment
import com.melveza.fangdaka.ui.fragment.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeTest : AppTest() {

    @Test
    fun openingTheAppShowsTheHomeScreenFilledFromTheServer() {
        val activity = startApp()
        val home = activity.currentFragment<HomeFragment>()
        val text = { id: Int -> home.requireView().findViewById<TextView>(id)!!.text.toString() }
        // The text views start empty, so nothing is read until the metro figure has been filled
        // in.
        idle { text(R.id.tvMetroValue).isNotEmpty() }
        assertEquals("洛杉矶", text(R.id.tvCity))
        assertEquals("1.25M", text(R.id.tvMarketValue))
        assertEquals("3", text(R.id.tvMetroValue))
        assertEquals(3, home.requireView().findViewById<RecyclerView>(R.id.rvSell)!!.adapter!!.itemCount)
        // The exchange rate lives in appViewModel rather than in the fragment's views, so it needs
        // its own wait. The delta of 0.0 demands the exact value.
        idle { appViewModel.exRateLiveData.value != null }
        assertEquals(7.18, appViewModel.exRateLiveData.value!!.rate, 0.0)
        assertTrue(sentMethods().containsAll(listOf("web.getIndex", "system.getExrate", "city.getCityConfigByMetro")))
    }

    @Test
    fun theCityBannerShowsTheSelectedCitysFigures() {
        val activity = startApp()
        val home = activity.currentFragment<HomeFragment>()
        val text = { id: Int -> home.requireView().findViewById<TextView>(id)!!.text.toString() }
        idle { text(R.id.tvPrice).isNotEmpty() }
        assertEquals(listOf("1.23M", "+2.1%", "-3.5%", "18"),
            listOf(text(R.id.tvPrice), text(R.id.tvJiangjiaPercent), text(R.id.tvBiannianPercent), text(R.id.tvLivingBackDay)))
        // Moving the banner to its second page must replace all four figures at once, which shows
        // that the selected page drives the city text.
        activity.findViewById<com.zhpan.bannerview.BannerViewPager<*>>(R.id.banner).currentItem = 1
        idle()
        assertEquals(listOf("0.98M", "-0.8%", "+2.1%", "25"),
            listOf(text(R.id.tvPrice), text(R.id.tvJiangjiaPercent), text(R.id.tvBiannianPercent), text(R.id.tvLivingBackDay)))
    }

    @Test
    fun theBottomTabsSwitchBetweenHomeAndMine() {
        val activity = startApp()
        activity.findViewById<View>(R.id.mineFragment)!!.performClick()
        idle()
        assertTrue(activity.currentFragment<Fragment>() is MineFragment)
        activity.findViewById<View>(R.id.navigation_home)!!.performClick()
        idle()
        assertTrue(activity.currentFragment<Fragment>() is HomeFragment)
    }

    @Test
    fun anEntryWhoseScreenDoesNotExistLeavesTheAppOnHome() {
        val activity = startApp()
        activity.findViewById<View>(R.id.tvEntryRent).performClick()
        idle()
        // The tap must leave the navigation destination on home, so an entry that has no screen
        // neither crashes nor navigates away.
        assertEquals(R.id.navigation_home, activity.navController().currentDestination!!.id)
    }

    @Test
    fun anExchangeRateErrorIsToasted() {
        // Pointing apiBaseUrl at port 1 of the loopback address makes the requests fail. The toast
        // must then carry the error, which names that host.
        apiBaseUrl = "http://127.0.0.1:1/"
        startApp()
        idle { latestToast() != null }
        assertTrue(latestToast()!!.contains("127.0.0.1"))
    }
}
