/*
 * Keeps a land-area filter row in sync with a LandArea item: a unit radio group, a grid of preset
 * ranges and min/max text fields, with each change published as a copy to a shared
 * ObservableField. The binder is its own LifecycleOwner. Holder creation moves it to created,
 * attach to resumed, detach to stopped and each bind to started, and the text-change flows run in
 * its coroutine scope. convert restores bounds, unit and selection from the item. It then wires
 * three handlers: preset clicks that fill the fields, debounced text collectors that write the
 * bounds back and drop a preset once the text no longer matches it, and a unit switch that swaps
 * presets and clears everything.
 */
package com.melveza.fangdaka.ui.fragment.home.search.binder

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.ext.setupRecyclerView
import com.melveza.fangdaka.app.ext.textChanges
import com.melveza.fangdaka.app.wighet.recyclerview.GridDividerItemDecoration
import com.melveza.fangdaka.data.model.AreaRange
import com.melveza.fangdaka.data.model.LandArea
import com.melveza.fangdaka.ui.adapter.AreaRangeGridAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import util.toIntOrDefault

class LandAreaBinder(
    private val landArea: ObservableField<LandArea>,
) : BaseItemBinder<LandArea, BaseViewHolder>(), LifecycleOwner {
    // The item's own lifecycle; its coroutine scope collects the text-change flows
    private val lifecycleRegistry = LifecycleRegistry(this)
    // The text collectors of the last bind, cancelled when a holder is bound again
    private val textCollectors = arrayListOf<Job>()
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Square-metre presets. A high of 0 marks an open upper end: clicking it empties the max
     * field.
     */
    private val sqmRanges = arrayListOf(
        AreaRange(0, 50),
        AreaRange(50, 100),
        AreaRange(100, 200),
        AreaRange(200, 300),
        AreaRange(300, 500),
        AreaRange(500, 0),
    )

    /**
     * Square-foot presets with the same shape, shown whenever areaUnit is not 1.
     */
    val sqftRanges = arrayListOf(
        AreaRange(0, 500),
        AreaRange(500, 1000),
        AreaRange(1000, 2000),
        AreaRange(2000, 3000),
        AreaRange(3000, 5000),
        AreaRange(5000, 0),
    )

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder {
        // There is one lifecycle for the binder, not one per holder, so every holder created moves
        // the same registry.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_land_area, parent, false)
        return BaseViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Never ON_DESTROY: it would cancel lifecycleRegistry.coroutineScope for good, and a row
        // that scrolls back would have no text collectors.
    }

    override fun convert(holder: BaseViewHolder, data: LandArea) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // A new adapter is made on each bind, starting from a copy of the square-metre presets.
        val rangeGridAdapter = AreaRangeGridAdapter(ArrayList(sqmRanges))
        val groupUnit = holder.getView<RadioGroup>(R.id.group_unit)
        val rbSqm = holder.getView<RadioButton>(R.id.rb_sqm)
        val rbSqft = holder.getView<RadioButton>(R.id.rb_sqft)

        val tvLowestUnit = holder.getView<TextView>(R.id.tv_lowest_unit)
        val tvHighestUnit = holder.getView<TextView>(R.id.tv_highest_unit)
        val edtHighest = holder.getView<EditText>(R.id.edt_highest)
        val edtLowest = holder.getView<EditText>(R.id.edt_lowest)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(
            GridDividerItemDecoration(
                recyclerView.context, SizeUtils.dp2px(8f), SizeUtils.dp2px(8f), true
            )
        )
        // Three columns, so the six presets fill two rows.
        recyclerView.setupRecyclerView(
            GridLayoutManager(recyclerView.context, 3), rangeGridAdapter, false
        )

        // Bounds are restored as follows: min 100 with max 200 fills both fields; min 100 with max
        // 0 gives "100" and an empty max; with both at 0 the fields are left untouched.
        rangeGridAdapter.selectedPosition = data.checkedPosition
        if (data.max != 0) {
            edtLowest.setText(data.min.toString())
            edtHighest.setText(data.max.toString())
        } else if (data.min != 0) {
            edtLowest.setText(data.min.toString())
            edtHighest.setText("")
        }
        // A reused holder's old unit listener is dropped before the unit is restored.
        groupUnit.setOnCheckedChangeListener(null)
        // areaUnit 1 is square metres; any other value shows square feet, with its presets.
        if (data.areaUnit == 1) {
            rbSqm.isChecked = true
            rbSqft.isChecked = false
        } else {
            rbSqm.isChecked = false
            rbSqft.isChecked = true
            // The presets are swapped only after the selection was restored, so checkedPosition
            // indexes into the square-foot list.
            rangeGridAdapter.setList(sqftRanges)
        }
        // If the adapter reports a selection after the click, the clicked range is written into
        // the fields; otherwise both fields are cleared. These setText calls then reach the
        // debounced collectors, which store the values.
        rangeGridAdapter.setOnItemClickListener { adapter, _, position ->
            if (rangeGridAdapter.selectedPosition != -1) {
                val range = adapter.data[position] as AreaRange
                if (range.high != 0) {
                    edtHighest.setText(range.high.toString())
                } else {
                    edtHighest.setText("")
                }
                edtLowest.setText(range.low.toString())
            } else {
                edtLowest.setText("")
                edtHighest.setText("")
            }
            edtLowest.clearFocus()
            edtHighest.clearFocus()
            KeyboardUtils.hideSoftInput(edtLowest)
        }
        // Without this, every rebind would leave one more pair of collectors running, each writing
        // into the item it was bound with.
        textCollectors.forEach { it.cancel() }
        textCollectors.clear()
        // The 300 ms debounce collapses quick typing: "1", "12", "120" entered close together emit
        // once, with "120".
        textCollectors += edtLowest.textChanges().debounce(300).flowOn(Dispatchers.Main).onEach {
            data.min = it.toString().toIntOrDefault()
            val selectedPosition = rangeGridAdapter.selectedPosition
            // With no preset selected, both bounds are stored as typed.
            if (selectedPosition == -1) {
                data.checkedPosition = rangeGridAdapter.selectedPosition
                data.max = edtHighest.text.toString().toIntOrDefault()
                data.min = edtLowest.text.toString().toIntOrDefault()
            } else {
                val range = rangeGridAdapter.data[selectedPosition]
                val lowest = edtLowest.text.toString().toIntOrDefault()
                val highest = edtHighest.text.toString().toIntOrDefault()
                // Swaps inverted bounds. For example, typing a min of 300 against a max of 200
                // leaves min 200 and max 300, and each setText feeds the collectors again.
                if (lowest > highest && highest != 0) {
                    edtHighest.setText(lowest.toString())
                    edtLowest.setText(highest.toString())
                }
                // Editing the min away from the preset's low unselects that preset and redraws its
                // cell. For example, typing 150 under a 100–200 preset stores checkedPosition -1.
                if (edtLowest.text.toString().toIntOrDefault() != range.low) {
                    rangeGridAdapter.selectedPosition = -1
                    rangeGridAdapter.notifyItemChanged(selectedPosition)
                }
                data.checkedPosition = rangeGridAdapter.selectedPosition
            }
            landArea.set(data.copy())
        }.launchIn(lifecycleRegistry.coroutineScope)
        // Mirrors the min collector, but compares the max text against the preset's high instead.
        textCollectors += edtHighest.textChanges().debounce(300).flowOn(Dispatchers.Main).onEach {
            data.max = it.toIntOrDefault()
            val selectedPosition = rangeGridAdapter.selectedPosition
            if (selectedPosition == -1) {
                data.checkedPosition = rangeGridAdapter.selectedPosition
                data.max = edtHighest.text.toString().toIntOrDefault()
                data.min = edtLowest.text.toString().toIntOrDefault()
            } else {
                val range = rangeGridAdapter.data[selectedPosition]
                val lowest = edtLowest.text.toString().toIntOrDefault()
                val highest = edtHighest.text.toString().toIntOrDefault()
                if (lowest > highest && highest != 0) {
                    edtHighest.setText(lowest.toString())
                    edtLowest.setText(highest.toString())
                }
                // For an open preset such as 500–0, any non-empty max that does not parse to 0
                // unselects it.
                if (edtHighest.text.toString().toIntOrDefault() != range.high) {
                    rangeGridAdapter.selectedPosition = -1
                    rangeGridAdapter.notifyItemChanged(selectedPosition)
                }
                data.checkedPosition = rangeGridAdapter.selectedPosition
            }
            landArea.set(data.copy())
        }.launchIn(lifecycleRegistry.coroutineScope)

        // Html.fromHtml turns the entity into a superscript two, giving "m²" for the radio label
        // and unit texts.
        val sqm = Html.fromHtml("m&sup2;")
        val sqft = context.getString(R.string.sqft)

        rbSqm.text = sqm
        tvLowestUnit.text = if (data.areaUnit == 1) sqm else sqft
        tvHighestUnit.text = if (data.areaUnit == 1) sqm else sqft
        // Attached only after the radios were restored above, so showing a bound item's unit does
        // not run this reset.
        groupUnit.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_sqm -> {
                    data.areaUnit = 1
                    tvLowestUnit.text = sqm
                    tvHighestUnit.text = sqm
                    rangeGridAdapter.setList(sqmRanges)
                }
                R.id.rb_sqft -> {
                    // 0 is the value stored for square feet; the bind code treats anything other
                    // than 1 as square feet.
                    data.areaUnit = 0
                    tvLowestUnit.text = sqft
                    tvHighestUnit.text = sqft
                    rangeGridAdapter.setList(sqftRanges)
                }
            }
            // Switching units drops the preset and clears both fields. The cleared text then
            // reaches the collectors, which store the emptied bounds with no selection.
            val selectedPosition = rangeGridAdapter.selectedPosition
            rangeGridAdapter.selectedPosition = -1
            rangeGridAdapter.notifyItemChanged(selectedPosition)
            edtLowest.setText("")
            edtHighest.setText("")
            edtLowest.clearFocus()
            edtHighest.clearFocus()
            KeyboardUtils.hideSoftInput(edtLowest)
        }
    }
}
