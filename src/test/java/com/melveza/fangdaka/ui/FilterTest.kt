/*
 * Exercises the price and "more" filter panels of the house search screen under Robolectric. Each
 * test opens search from home, waits for the total label, then opens a filter panel. Edits in the
 * panel send product.getList with page_size 1 to fetch a count. Confirming returns to the search
 * screen, which sends a full product.getList with the chosen values. pass advances the main
 * looper's clock so delayed or sampled work runs. rebind re-runs binding on a live holder to check
 * that repeated binds neither stack decorations nor lose state.
 */
package com.melveza.fangdaka.ui

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.Observable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.melveza.fangdaka.AppTest
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.model.HouseLabel
import com.melveza.fangdaka.ui.activity.MainActivity
import com.melveza.fangdaka.ui.adapter.AreaRangeGridAdapter
import com.melveza.fangdaka.ui.adapter.PriceRangeGridAdapter
import com.melveza.fangdaka.ui.fragment.home.search.FilterMoreFragment
import com.melveza.fangdaka.ui.fragment.home.search.FilterPriceFragment
import com.melveza.fangdaka.ui.fragment.home.search.SearchHouseFragment
import com.melveza.fangdaka.viewmodel.state.FilterMoreViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FilterTest : AppTest() {

    /**
     * The 600 ms default is longer than the 500 ms sampling window checked in the price test, so a
     * held-back count gets released.
     */
    private fun pass(ms: Long = 600) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        idle()
    }

    private fun sent(method: String): List<JsonObject> = server.received.filter { it.get("method")?.asString == method }

    /** The count requests: product.getList for one item. */
    private fun counts() = sent("product.getList").filter { it.get("page_size")?.asInt == 1 }

    /** Opens the search screen from home, then the filter behind the given button. */
    private fun openFilter(button: Int): MainActivity {
        val activity = startApp()
        activity.findViewById<View>(R.id.tvSearch).performClick()
        // Waits until the total label has text before opening a filter, so the panel starts from
        // loaded search state.
        idle { activity.findViewById<TextView>(R.id.tv_total)?.text?.isNotEmpty() == true }
        activity.findViewById<View>(button).performClick()
        pass()
        return activity
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun RecyclerView.cell(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** Binds the row's holder again, as a refresh does. */
    private fun RecyclerView.rebind(position: Int) =
        (adapter as BaseBinderAdapter).bindViewHolder(findViewHolderForAdapterPosition(position) as BaseViewHolder, position)

    /** Bound twice, each grid row keeps one divider. */
    private fun RecyclerView.assertOneDivider(rows: IntRange) = rows.forEach {
        // Each row's inner grid must still hold exactly one ItemDecoration after a second bind, so
        // binding must not add one decoration per pass.
        rebind(it)
        assertEquals("row $it", 1, cell(it).findViewById<RecyclerView>(R.id.recycler_view).itemDecorationCount)
    }

    @Test
    fun priceFilterFillsSwapsCountsResetsAndReloadsTheSearch() {
        // The count taken before opening lets the test show that opening the panel sends exactly
        // one count request.
        val before = counts().size
        val activity = openFilter(R.id.tv_price)
        assertTrue(activity.currentFragment<androidx.fragment.app.Fragment>() is FilterPriceFragment)
        idle { counts().size > before }
        assertEquals("the count goes out on opening", before + 1, counts().size)
        assertEquals("洛杉矶(3套)", activity.text(R.id.tv_total))
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val cells = grid.adapter as PriceRangeGridAdapter
        // Six presets in three columns.
        assertEquals(6, cells.itemCount)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        val lowest = activity.findViewById<EditText>(R.id.edt_lowest_price)
        val highest = activity.findViewById<EditText>(R.id.edt_highest_price)
        // The last preset fills only the lowest bound, 200, and leaves the upper bound blank.
        grid.cell(5).performClick()
        assertEquals(listOf("200", ""), listOf(lowest.text.toString(), highest.text.toString()))
        grid.cell(1).performClick()
        assertEquals(listOf("50", "80"), listOf(lowest.text.toString(), highest.text.toString()))
        // Typing a reversed lowest swaps the bounds and drops the preset.
        lowest.setText("100")
        // Lowest 100 against highest 80 swaps to 80 and 100. These bounds match no preset, so the
        // selection becomes -1.
        pass()
        assertEquals(listOf("80", "100"), listOf(lowest.text.toString(), highest.text.toString()))
        assertEquals(-1, cells.selectedPosition)
        // Fast changes are sampled: at most one count every 500 ms, for the latest bounds.
        val sampled = counts().size
        // Three edits 100 ms apart, then a full second: sampling lets one or two counts through,
        // and the last one carries 170.
        highest.setText("150"); pass(100); highest.setText("160"); pass(100); highest.setText("170")
        pass(1000)
        assertTrue(counts().size - sampled in 1..2)
        assertEquals(170, counts().last().get("price_high").asInt)
        activity.findViewById<View>(R.id.tv_reset).performClick()
        pass()
        assertEquals(listOf("", ""), listOf(lowest.text.toString(), highest.text.toString()))
        grid.cell(2).performClick()
        // The request count is taken before confirming, so the wait below sees the search's own
        // new request.
        val lists = sent("product.getList").size
        activity.findViewById<View>(R.id.tv_confirm).performClick()
        idle { activity.currentFragment<androidx.fragment.app.Fragment>() is SearchHouseFragment && sent("product.getList").size > lists }
        val search = sent("product.getList").last()
        // After the reset, preset 2 is chosen; confirming sends a search for 80 to 110 starting at
        // page 1.
        assertEquals(listOf(80, 110, 1), listOf(search.get("price_low").asInt, search.get("price_high").asInt, search.get("page").asInt))
    }

    @Test
    fun moreFilterRowsPublishCountResetAndHandBack() {
        val activity = openFilter(R.id.tv_more)
        val more = activity.currentFragment<FilterMoreFragment>()
        val vm = more.mViewModel
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The panel has fifteen rows.
        assertEquals(15, rows.adapter!!.itemCount)
        idle { activity.text(R.id.title_text) == "洛杉矶(3套)" }
        // A checkbox row: 4 bedrooms, counted.
        val counted = counts().size
        // Checking four bedrooms sends a count with room_boxs "4", and the title follows with the
        // new total.
        rows.cell(0).findViewById<CheckBox>(R.id.number_checkbox_4).performClick()
        pass(1000)
        assertEquals("4", counts().last().get("room_boxs").asString)
        assertTrue(counts().size > counted)
        assertEquals("洛杉矶(1套)", activity.text(R.id.title_text))
        // A single-select grid toggles.
        val bathGrid = rows.cell(1).findViewById<RecyclerView>(R.id.recycler_view)
        bathGrid.cell(2).performClick()
        assertEquals(2, vm.bathroomNumber.get()!!.checkedPosition)
        // Clicking the checked cell again clears the selection to -1.
        bathGrid.cell(2).performClick()
        assertEquals(-1, vm.bathroomNumber.get()!!.checkedPosition)
        rows.assertOneDivider(1..3)
        // House state "other" is published as 3.
        rows.scrollToPosition(5); pass(100)
        rows.assertOneDivider(4..4)
        // The "other" radio is stored as 3 and stays checked after a rebind.
        rows.cell(5).findViewById<RadioButton>(R.id.radio_button_other).performClick()
        assertEquals(3, vm.houseState.get()!!.checkedPosition)
        rows.rebind(5)
        assertTrue(rows.cell(5).findViewById<RadioButton>(R.id.radio_button_other).isChecked)
        // A checked label box, then the row bound to a fresh label: the box is cleared.
        rows.scrollToPosition(7); pass(100)
        rows.cell(7).findViewById<CheckBox>(R.id.checkbox_has_water_feature).performClick()
        assertTrue(vm.label.get()!!.isWaterFeature)
        (rows.adapter as BaseBinderAdapter).data[7] = HouseLabel()
        rows.rebind(7)
        assertTrue(!rows.cell(7).findViewById<CheckBox>(R.id.checkbox_has_water_feature).isChecked)
        // The area row: unit switch, preset, reversed bounds swapped, min/max published.
        rows.scrollToPosition(10); pass(100)
        val area = rows.cell(10)
        val presets = area.findViewById<RecyclerView>(R.id.recycler_view)
        // Square feet is unit 0, and its presets are scaled up, so preset 5 starts at 5000 against
        // 500 in square metres.
        area.findViewById<RadioButton>(R.id.rb_sqft).performClick()
        pass(100)
        assertEquals(5000, (presets.adapter as AreaRangeGridAdapter).data[5].low)
        assertEquals(0, vm.area.get()!!.areaUnit)
        // In square feet, preset 1 publishes min 500 and max 1000 with checkedPosition 1.
        presets.cell(1).performClick()
        pass()
        assertEquals(listOf(500, 1000, 1), vm.area.get()!!.run { listOf(min, max, checkedPosition) })
        // Switching unit clears both typed fields.
        area.findViewById<RadioButton>(R.id.rb_sqm).performClick()
        pass(100)
        assertEquals(listOf("", ""), listOf(area.findViewById<EditText>(R.id.edt_lowest).text.toString(), area.findViewById<EditText>(R.id.edt_highest).text.toString()))
        assertEquals(500, (presets.adapter as AreaRangeGridAdapter).data[5].low)
        presets.cell(2).performClick()
        pass()
        // Preset 2 leaves 200 as the highest. Typing 300 as the lowest exceeds it, so the bounds
        // swap to 200 and 300 and the preset drops to -1.
        area.findViewById<EditText>(R.id.edt_lowest).setText("300")
        pass()
        assertEquals(listOf("200", "300"), listOf(area.findViewById<EditText>(R.id.edt_lowest).text.toString(), area.findViewById<EditText>(R.id.edt_highest).text.toString()))
        assertEquals(-1, (presets.adapter as AreaRangeGridAdapter).selectedPosition)
        assertEquals(listOf(200, 300, -1), vm.area.get()!!.run { listOf(min, max, checkedPosition) })
        // Scrolled away and back, then bound twice more: a typed bound is published once, as typed.
        rows.scrollToPosition(0); pass(100); rows.scrollToPosition(10); pass(100)
        // Extra binds must not add more text listeners, or one edit would publish several times.
        repeat(2) { rows.rebind(10) }
        pass()
        var published = 0
        // The callback is registered only after the rebinds, so it counts the updates caused by
        // the single edit below.
        vm.area.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) { published++ }
        })
        rows.cell(10).findViewById<EditText>(R.id.edt_highest).setText("400")
        pass()
        assertEquals(listOf(200, 400, 1), listOf(vm.area.get()!!.min, vm.area.get()!!.max, published))
        // Land area with no preset keeps the typed bounds.
        rows.scrollToPosition(11); pass(100)
        // Only a lowest bound is typed and no preset is chosen, so max stays 0 and checkedPosition
        // stays -1.
        rows.cell(11).findViewById<EditText>(R.id.edt_lowest).setText("1000")
        pass()
        assertEquals(listOf(1000, 0, -1), vm.landArea.get()!!.run { listOf(min, max, checkedPosition) })
        rows.assertOneDivider(10..11)
        rows.scrollToPosition(14); pass(100)
        rows.assertOneDivider(12..14)
        // Reset: defaults, rows unchecked.
        activity.findViewById<View>(R.id.tv_reset).performClick()
        pass()
        // The result is compared with a fresh view model, so reset must restore every row to its
        // default.
        assertEquals(FilterMoreViewModel().models(), vm.models())
        rows.scrollToPosition(0); pass(100)
        assertTrue(!rows.cell(0).findViewById<CheckBox>(R.id.number_checkbox_4).isChecked)
        // Confirm hands the rows to the search screen, which reloads with them.
        rows.cell(0).findViewById<CheckBox>(R.id.number_checkbox_2).performClick()
        val lists = sent("product.getList").size
        activity.findViewById<View>(R.id.tv_confirm).performClick()
        idle { activity.currentFragment<androidx.fragment.app.Fragment>() is SearchHouseFragment && sent("product.getList").size > lists }
        // The search screen's request carries room_boxs "2", which shows that only the box checked
        // after the reset is handed back.
        assertEquals("2", sent("product.getList").last().get("room_boxs").asString)
    }
}
