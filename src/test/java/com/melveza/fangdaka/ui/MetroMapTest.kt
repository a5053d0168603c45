/*
 * Drives the app from home to the metro report and to the map search, and checks both the rendered
 * screens and the JSON requests the test server recorded. Each test starts the app and waits on
 * idle conditions for loads and navigation. It then reads views by id and reads server.received by
 * method name. The metro test opens the report two ways, from home's metro card and by a direct
 * navigate with "metro" and "tag" arguments, and checks the metro code sent each time. The map
 * test reads the Mapbox point annotations, taps one with synthetic touches and checks the link
 * passed to house detail.
 */
package com.melveza.fangdaka.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.mapbox.maps.plugin.annotation.AnnotationPluginImpl
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import com.melveza.fangdaka.AppTest
import com.melveza.fangdaka.R
import com.melveza.fangdaka.ui.fragment.home.HomeFragment
import com.melveza.fangdaka.ui.fragment.home.map.MapSearchFragment
import com.melveza.fangdaka.ui.fragment.home.metro.MetroDetailFragment
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MetroMapTest : AppTest() {

    /**
     * Collects the text of every TextView under a view, depth first and in child order. Views that
     * are neither a TextView nor a ViewGroup add nothing, and an empty group yields an empty list.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun homesMetroEntryOpensTheMetroReportWithItsRankingPages() {
        val activity = startApp()
        val home = activity.currentFragment<HomeFragment>()
        // The click waits until home has rendered a metro value.
        idle { home.requireView().findViewById<TextView>(R.id.tvMetroValue).text.isNotEmpty() }
        home.requireView().findViewById<View>(R.id.layoutMetro).performClick()
        idle { activity.navController().currentDestination?.id == R.id.metroDetailFragment }
        val report = activity.currentFragment<MetroDetailFragment>()
        val banner = report.requireView().findViewById<BannerViewPager<*>>(R.id.bannerRanking)
        // The banner's pages are filled once the report's data arrives, so the test waits for a
        // known entry before any assertion.
        idle { banner.texts().contains("阿凯迪亚") }
        // last { } picks the most recent getMetroDetail request. Home's metro, shown as 洛杉矶 in the
        // title below, is sent as the code "LA".
        assertEquals("LA", server.received.last { it.get("method").asString == "city.getMetroDetail" }.get("metro").asString)
        assertEquals("洛杉矶", report.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        // containsAll ignores order and position, so this only checks that the first page shows
        // its title and the top row's rank, name, price and change.
        assertTrue(banner.texts().containsAll(listOf("房价涨幅榜", "1", "阿凯迪亚", "$1.69M", "+3.5%")))
        // Setting currentItem moves to the second ranking page, and that page's title is the wait
        // condition before its rows are checked.
        banner.currentItem = 1
        idle { banner.texts().contains("市场活跃度排行榜") }
        assertTrue(banner.texts().containsAll(listOf("尔湾", "18天")))

        // city detail's metro section passes the metro under "metro" and "tag"
        activity.navController().navigate(R.id.metroDetailFragment, bundleOf("metro" to "旧金山", "tag" to "旧金山"))
        // Both conditions are needed: the method alone would still match the earlier LA request,
        // so the metro must also have become SF.
        idle { sentMethods().last() == "city.getMetroDetail" && server.received.last().get("metro").asString == "SF" }
        assertEquals("SF", server.received.last().get("metro").asString)
    }

    @Test
    fun theMapSearchShowsOneMarkerPerHouseAndATapOpensThatHouse() {
        val activity = startApp()
        // house detail is a screen of its own: an empty fragment stands in for it here
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Only a class name ending in .HouseDetailFragment is swapped out, and every other
            // destination goes to the default factory. The factory is set before the tap that
            // opens house detail.
            override fun instantiate(classLoader: ClassLoader, className: String) =
                if (className.endsWith(".HouseDetailFragment")) Fragment() else super.instantiate(classLoader, className)
        }
        val home = activity.currentFragment<HomeFragment>()
        idle { home.requireView().findViewById<TextView>(R.id.tvMetroValue).text.isNotEmpty() }
        home.requireView().findViewById<View>(R.id.tvEntryMap).performClick()
        idle { activity.navController().currentDestination?.id == R.id.mapSearchFragment }
        val mapView = activity.currentFragment<MapSearchFragment>().requireView().findViewById<MapView>(R.id.mapView)
        // A lambda rather than a value, so each call re-reads the current annotations of every
        // manager. The cast exposes annotationManagers.
        val markers = { (mapView.annotations as AnnotationPluginImpl).annotationManagers.flatMap { it.annotations } }
        // The non-zero zoom condition keeps the centre check below from reading the camera before
        // it has moved.
        idle { markers().isNotEmpty() && mapView.getMapboxMap().cameraState.zoom != 0.0 }
        // Sorting makes the comparison independent of the order in which the markers were added.
        assertEquals(listOf("ca-irvine-92618-1001", "ca-irvine-92620-1002", "ca-pasadena-91101-1003"),
            markers().map { it.getData()!!.asString }.sorted())
        // The boundaries request is the mapSearchFn event whose t is "1". get("t")?. lets requests
        // without a t be skipped instead of failing.
        val boundaries = server.received.first { it.get("method").asString == "event.mapSearchFn" && it.get("t")?.asString == "1" }
        assertEquals("LA", boundaries.get("metro").asString)
        assertEquals(-118.0, mapView.getMapboxMap().cameraState.center.longitude(), 0.05) // the LA cities' centre

        // pixelForCoordinate turns the Pasadena marker's point into screen pixels, so the touch
        // events land on it.
        val pasadena = mapView.getMapboxMap().pixelForCoordinate(markers().first { it.getData()!!.asString.contains("pasadena") }.point)
        // A DOWN then an UP at the same point forms a tap that the map's click handling receives.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                pasadena.x.toFloat(), pasadena.y.toFloat(), 0))
        }
        idle { activity.navController().currentDestination?.id == R.id.houseDetailFragment }
        assertEquals(R.id.houseDetailFragment, activity.navController().currentDestination?.id)
        // The marker's data string is what house detail receives as its "link" argument.
        assertEquals("ca-pasadena-91101-1003", activity.navController().currentBackStackEntry?.arguments?.getString("link"))
    }
}
