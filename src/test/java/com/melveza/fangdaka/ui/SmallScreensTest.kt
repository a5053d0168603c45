/*
 * Checks two small screens reached by direct navigation. Picking a city stores it through
 * CacheUtil and returns home. The user guide shows its toolbar title, and its navigation button
 * leads back home.
 */
package com.melveza.fangdaka.ui

import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.melveza.fangdaka.AppTest
import com.melveza.fangdaka.R
import org.junit.Assert.assertEquals
import org.junit.Test
import util.CacheUtil

class SmallScreensTest : AppTest() {

    @Test
    fun pickingACityCachesItAndGoesBackHome() {
        val activity = startApp()
        activity.navController().navigate(R.id.selectCityFragment)
        idle()
        // Clicking this entry must cache 圣地亚哥 and pop back to the home destination.
        activity.findViewById<TextView>(R.id.tv_ktv).performClick()
        idle()
        assertEquals("圣地亚哥", CacheUtil.getCity())
        assertEquals(R.id.navigation_home, activity.navController().currentDestination!!.id)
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
