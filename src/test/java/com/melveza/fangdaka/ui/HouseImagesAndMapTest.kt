/*
 * Covers the image screens reached from the detail banner, and the house position map. grid opens
 * ImageGridFragment directly with an image_list argument. tap clicks a cell's image or its badge,
 * badges reads every cell's badge text, and saveText reads the save button's label, so tests can
 * follow selection order. Saving runs against Robolectric's shadow content resolver. It records
 * every insert and can send a URI's output stream into a byte buffer, which lets the test check
 * that bytes were written.
 */
package com.melveza.fangdaka.ui

import android.Manifest
import android.app.Application
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.AnnotationPluginImpl
import com.mapbox.maps.plugin.annotation.annotations
import com.melveza.fangdaka.AppTest
import com.melveza.fangdaka.R
import com.melveza.fangdaka.ui.activity.MainActivity
import com.melveza.fangdaka.ui.fragment.home.house.HouseDetailFragment
import com.melveza.fangdaka.ui.fragment.home.house.HousePositionMapFragment
import com.melveza.fangdaka.ui.fragment.home.house.ImageGridFragment
import com.melveza.fangdaka.ui.fragment.home.house.ImageListFragment
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment

class HouseImagesAndMapTest : AppTest() {

    /**
     * Used only where the images' content does not matter: counting cells and toggling selection.
     */
    private val images = arrayListOf("http://img.example/h/1001a.jpg", "http://img.example/h/1001b.jpg", "http://img.example/h/1001c.jpg")
    // two small PNGs that Glide decodes without the network
    private val pixel = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
    private val square = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAYAAABytg0kAAAAEUlEQVR42mMwTjvzH4QZYAwAUI4JkV2TqdsAAAAASUVORK5CYII="

    /**
     * Depth-first search that checks the root first and returns the first matching view, or null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
    else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    private fun grid(list: ArrayList<String>): Pair<MainActivity, ImageGridFragment> {
        val activity = startApp()
        activity.navController().navigate(R.id.imageGridFragment, bundleOf("image_list" to list))
        idle()
        // The fragment type for currentFragment is inferred from the declared return type.
        return activity to activity.currentFragment()
    }

    private fun ImageGridFragment.tap(position: Int, badge: Boolean = false) {
        // Expects the cell to be laid out already; otherwise the view holder lookup is null and !!
        // fails.
        val cell = requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView
        cell.findViewById<View>(if (badge) R.id.tv else R.id.iv).performClick()
        idle()
    }

    private fun ImageGridFragment.badges() = requireView().findViewById<RecyclerView>(R.id.recyclerView).let { rv ->
        (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv).text.toString() }
    }

    private fun ImageGridFragment.saveText() = requireView().findViewById<TextView>(R.id.saveButton).text.toString()

    @Test
    fun theBannerOpensTheListWhichOpensTheViewerAndTheGrid() {
        val activity = startApp()
        activity.navController().navigate(R.id.houseDetailFragment, bundleOf("link" to "ca-irvine-92618-1001"))
        idle()
        val detail = activity.currentFragment<HouseDetailFragment>()
        val banner = detail.requireView().findViewById<BannerViewPager<String>>(R.id.vpImages)
        // Waits twice: first for the banner's data, then for a page view that contains the image.
        // The tap goes to the image's parent page.
        idle { banner.adapter?.data?.isNotEmpty() == true }
        idle { find(banner) { it.id == R.id.image } != null }
        (find(banner) { it.id == R.id.image }!!.parent as View).performClick()
        idle()
        val list = activity.currentFragment<ImageListFragment>()
        // The title counts the listing's images, three for this house.
        assertEquals("房源图片(3张)", list.requireView().findViewById<Toolbar>(R.id.toolbar).title)
        val rv = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(3, rv.adapter!!.itemCount)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv).performClick()
        idle()
        // The viewer counts from one, so the second cell shows 2/3.
        assertTrue(find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text == "2/3" } != null)
        ShadowDialog.getLatestDialog().dismiss()
        list.requireView().findViewById<View>(R.id.showAll).performClick()
        idle()
        assertEquals(3, activity.currentFragment<ImageGridFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // Popping the grid returns to the list. The toolbar's ImageButton is its navigation
        // button, which must lead back to the detail screen.
        activity.navController().popBackStack()
        idle()
        val close = activity.currentFragment<ImageListFragment>().requireView().findViewById<Toolbar>(R.id.toolbar)
        find(close) { it is android.widget.ImageButton }!!.performClick()
        idle()
        assertTrue(activity.currentFragment<androidx.fragment.app.Fragment>() is HouseDetailFragment)
    }

    @Test
    fun gridTapsToggleInTapOrderAndTheButtonCountsThem() {
        val (_, grid) = grid(images)
        assertEquals(3, (grid.requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as GridLayoutManager).spanCount)
        // Worked example: the image at 2 is selected first and shows 1, then the badge at 0
        // selects that cell and shows 2. The badge toggles selection just as the image does.
        grid.tap(2)
        grid.tap(0, badge = true)
        assertEquals(listOf("2", "", "1"), grid.badges())
        assertEquals("保存到相册(2)", grid.saveText())
        // Unselecting cell 2 renumbers what remains, so cell 0 drops from 2 to 1 and the button
        // count follows.
        grid.tap(2, badge = true)
        assertEquals(listOf("1", "", ""), grid.badges())
        assertEquals("保存到相册(1)", grid.saveText())
    }

    @Test
    fun savingWritesEachSelectedImageToTheAlbumOnlyWithThePermission() {
        val (activity, grid) = grid(arrayListOf(pixel, square))
        val save = grid.requireView().findViewById<View>(R.id.saveButton)
        // Without storage permissions, saving only toasts the refusal.
        save.performClick()
        assertEquals("未授予权限，无法保存图片", latestToast())
        shadowOf(RuntimeEnvironment.getApplication() as Application)
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        save.performClick() // nothing selected: nothing saved, nothing fails
        grid.tap(0)
        grid.tap(1)
        // Registers two buffers at the media URI with ids 1 and 2, the ids the two inserts are
        // expected to receive, so each image's bytes land in its own buffer.
        val written = (1..2).map { java.io.ByteArrayOutputStream() }
        written.forEachIndexed { i, out ->
            shadowOf(activity.contentResolver).registerOutputStream(android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1L), out)
        }
        save.performClick()
        val inserts = { shadowOf(activity.contentResolver).insertStatements.filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }
        // Saving finishes asynchronously, so the test waits for both inserts and then for bytes in
        // both buffers.
        idle { inserts().size == 2 }
        assertEquals(2, inserts().size)
        idle { written.all { it.size() > 0 } }
        assertTrue(written.all { it.size() > 0 })
        // Images are saved declaring the JPEG MIME type whatever format they came in.
        assertEquals("image/jpeg", inserts()[0].contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    @Test
    fun theOverviewRowsMapCentresOnTheHouseWithABottomAnchoredMarker() {
        val activity = startApp()
        activity.navController().navigate(R.id.houseDetailFragment, bundleOf("link" to "ca-irvine-92618-1001"))
        // The map is pushed on top of the detail screen, so the back button can be checked to
        // return there.
        activity.navController().navigate(R.id.housePositionMapFragment, bundleOf("lat" to 33.6721, "lng" to -117.7612))
        idle()
        val map = activity.currentFragment<HousePositionMapFragment>().requireView().findViewById<MapView>(R.id.mapView)
        val camera = map.getMapboxMap().cameraState
        // Mapbox points put longitude first. The camera must sit on the house at zoom 12.
        assertEquals(listOf(-117.7612, 33.6721, 12.0), listOf(camera.center.longitude(), camera.center.latitude(), camera.zoom))
        // There must be exactly one annotation manager holding one marker. A bottom anchor puts
        // the icon's lower edge on the house's coordinates.
        val marker = (map.annotations as AnnotationPluginImpl).annotationManagers.single().annotations.single()
        assertEquals(IconAnchor.BOTTOM, marker.iconAnchor)
        assertEquals(listOf(-117.7612, 33.6721), listOf(marker.point.longitude(), marker.point.latitude()))
        activity.findViewById<View>(R.id.backButton).performClick()
        idle()
        assertTrue(activity.currentFragment<androidx.fragment.app.Fragment>() is HouseDetailFragment)
    }
}
