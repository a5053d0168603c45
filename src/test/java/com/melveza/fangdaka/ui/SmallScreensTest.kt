package com.melveza.fangdaka.ui

import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.melveza.fangdaka.AppTest
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.network.apiBaseUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import util.CacheUtil

class SmallScreensTest : AppTest() {

    @Test
    fun pickingACitySetsTheCachedAndAppWideCityAndGoesBack() {
        apiBaseUrl = "http://127.0.0.1:1/"
        val activity = startApp()
        activity.navController().navigate(R.id.selectCityFragment)
        idle()
        activity.findViewById<TextView>(R.id.tv_ktv).performClick()
        idle()
        assertEquals("圣地亚哥", appViewModel.cityLiveData.value)
        assertEquals("圣地亚哥", CacheUtil.getCity())
        assertEquals(R.id.navigation_home, activity.navController().currentDestination!!.id)
        assertEquals("圣地亚哥", activity.findViewById<TextView>(R.id.tvCity).text.toString())
    }

    @Test
    fun theUserGuideShowsItsTitleAndGoesBack() {
        val activity = startApp()
        activity.navController().navigate(R.id.userGuideFragment)
        idle()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("新手指南", toolbar.title)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        idle()
        assertEquals(R.id.navigation_home, activity.navController().currentDestination!!.id)
    }
}
