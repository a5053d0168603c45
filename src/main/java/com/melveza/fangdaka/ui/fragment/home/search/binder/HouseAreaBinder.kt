/*
 * Binds one area-filter row of a list: a unit toggle between square metres and square feet, a
 * three-column grid of preset ranges, and min and max text boxes. Preset clicks fill the boxes,
 * and debounced text edits write min, max and the chosen preset back into the bound HouseArea,
 * then publish a copy into the shared ObservableField. The binder is its own LifecycleOwner:
 * holder creation, binding and attach or detach move its registry, and the text collectors run in
 * that registry's coroutine scope. One adapter and one collector list serve every holder, so each
 * bind cancels the previous bind's collectors first.
 */
package com.melveza.fangdaka.ui.fragment.home.search.binder

import android.annotation.SuppressLint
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
import com.melveza.fangdaka.data.model.HouseArea
import com.melveza.fangdaka.ui.adapter.AreaRangeGridAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import util.toIntOrDefault

class HouseAreaBinder(
  private val area: ObservableField<HouseArea>,
) : BaseItemBinder<HouseArea, BaseViewHolder>(),LifecycleOwner {

    /**
     * Square-metre presets; a high of 0 marks an open top, which the click handler shows as an
     * empty max box, so AreaRange(500, 0) fills min 500 and leaves max blank.
     */
    private val sqmRanges = arrayListOf(
        AreaRange(0, 50),
        AreaRange(50, 100),
        AreaRange(100, 200),
        AreaRange(200, 300),
        AreaRange(300, 500),
        AreaRange(500, 0)
    )

    /**
     * Square-foot presets, numerically ten times the square-metre ones, also ending with an
     * open-topped range.
     */
    val sqftRanges = arrayListOf(
        AreaRange(0, 500),
        AreaRange(500, 1000),
        AreaRange(1000, 2000),
        AreaRange(2000, 3000),
        AreaRange(3000, 5000),
        AreaRange(5000, 0)
    )


    /**
     * Starts on a copy of the square-metre list; convert swaps in sqmRanges or sqftRanges
     * according to the bound unit.
     */
    val rangeAdapter: AreaRangeGridAdapter = AreaRangeGridAdapter(ArrayList(sqmRanges))
    /**
     * The text flows launched in convert run in this registry's scope. It is never taken to
     * DESTROYED, which would cancel the scope for good and leave a row that scrolls back without
     * watchers.
     */
    private var lifecycleRegistry = LifecycleRegistry(this)

    /** The text collectors of the last bind, cancelled when a holder is bound again. */
    private val textCollectors = arrayListOf<Job>()

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Every new holder sends ON_CREATE to the single registry that all holders of this binder
        // share.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_list_house_area,
                parent,
                false
            )
        )
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Attaching a row moves the shared registry to RESUMED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Detaching steps the registry down through PAUSE and STOP in order; because it is shared,
        // any one row leaving the window lowers it for all rows.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: HouseArea) {
        // The registry is at least STARTED before this bind launches its collectors into its
        // scope.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val groupUnit = holder.getView<RadioGroup>(R.id.radioGroup)
        val rbSqm = holder.getView<RadioButton>(R.id.rb_sqm)
        val rbSqft = holder.getView<RadioButton>(R.id.rb_sqft)
        val tvSqmMini = holder.getView<TextView>(R.id.tv_sqm_mini)
        val tvSqmMaxi = holder.getView<TextView>(R.id.tv_sqm_maxi)
        val edtHighest = holder.getView<EditText>(R.id.edt_highest)
        val edtLowest = holder.getView<EditText>(R.id.edt_lowest)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)

        // The decoration is added only once per RecyclerView, since a reused holder keeps its
        // decorations and a second one would double the 8dp gaps.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(
            GridDividerItemDecoration(
                recyclerView.context,
                SizeUtils.dp2px(8f),
                SizeUtils.dp2px(8f),
                true
            )
        )
        // Each bind attaches the one shared rangeAdapter to this holder's list in a three-column
        // grid.
        recyclerView.setupRecyclerView(
            GridLayoutManager(recyclerView.context, 3),
            rangeAdapter,
            false
        )
        // The square-metre label is built from HTML so the superscript two renders; the
        // square-foot label comes from string resources.
        val sqm = Html.fromHtml("m&sup2;")
        val sqft = context.getString(R.string.sqft)
        // A reused holder's old unit listener is dropped before the unit is restored.
        groupUnit.setOnCheckedChangeListener(null)
        // areaUnit 1 is square metres; any other value shows square feet, with its presets.
        if (data.areaUnit == 1) {
            rbSqm.isChecked = true
            rbSqft.isChecked = false
            rangeAdapter.setList(sqmRanges)
        } else {
            rbSqm.isChecked = false
            rbSqft.isChecked = true
            rangeAdapter.setList(sqftRanges)
        }

        // Restores the preset highlight from the bound data; -1 means that no preset is selected.
        rangeAdapter.selectedPosition = data.checkedPosition
        // With a max, both boxes are filled; with only a min, the max box is emptied; with both
        // zero, neither box is touched, so a reused holder keeps the text of the row it showed
        // before. For example, min 50 and max 0 show 50 and an empty max.
        if (data.max != 0) {
            edtLowest.setText(data.min.toString())
            edtHighest.setText(data.max.toString())
        } else if (data.min != 0) {
            edtLowest.setText(data.min.toString())
            edtHighest.setText("")
        }
        // If the adapter holds a selection, the boxes take the clicked range's bounds, otherwise
        // both are emptied; focus and the keyboard are dropped either way.
        rangeAdapter.setOnItemClickListener { adapter, itemView, position ->
            if (rangeAdapter.selectedPosition != -1) {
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
        // The previous bind's collectors still hold the old holder's views and data, so they are
        // cancelled before new ones launch, or edits would write into the wrong row.
        textCollectors.forEach { it.cancel() }
        textCollectors.clear()
        // After a 300 ms pause in typing, the handler reads both boxes straight from the views
        // rather than from the emitted value.
        textCollectors += edtLowest.textChanges().debounce(300).flowOn(Dispatchers.Main).onEach({
            data.min = edtLowest.text.toString().toIntOrDefault()
            val position = rangeAdapter.selectedPosition
            // With no preset selected, the stored bounds are the typed ones.
            if (position == -1) {
                data.checkedPosition = rangeAdapter.selectedPosition
                data.max = edtHighest.text.toString().toIntOrDefault()
                data.min = edtLowest.text.toString().toIntOrDefault()
            } else {
                val item = rangeAdapter.data[position]
                val min = edtLowest.text.toString().toIntOrDefault()
                val max = edtHighest.text.toString().toIntOrDefault()
                // Reversed bounds with a closed top are swapped in the boxes: min 300 and max 100
                // become min 100 and max 300; a max of 0 means open and is never swapped.
                if (min > max && max != 0) {
                    edtHighest.setText(min.toString())
                    edtLowest.setText(max.toString())
                }
                // A min that no longer equals the preset's low drops the selection and redraws the
                // old cell; for example, preset 100–200 with min edited to 120 loses its
                // highlight.
                if (edtLowest.text.toString().toIntOrDefault() != item.low) {
                    rangeAdapter.selectedPosition = -1
                    rangeAdapter.notifyItemChanged(position)
                }
                data.checkedPosition = rangeAdapter.selectedPosition
            }
            // A new copy is set each time, so the field always sees a different reference and
            // notifies its observers.
            area.set(
                data.copy(
                    min = data.min,
                    max = data.max,
                    checkedPosition = data.checkedPosition
                )
            )

        }).launchIn(lifecycleRegistry.coroutineScope)


        // Mirrors the min collector for the max box, keeping a preset only while the max still
        // matches its high.
        textCollectors += edtHighest.textChanges().debounce(300).flowOn(Dispatchers.Main).onEach({
            data.max = edtHighest.text.toString().toIntOrDefault()
            val position = rangeAdapter.selectedPosition
            if (position == -1) {
                data.checkedPosition = rangeAdapter.selectedPosition
                data.max = edtHighest.text.toString().toIntOrDefault()
                data.min = edtLowest.text.toString().toIntOrDefault()
            } else {
                val item = rangeAdapter.data[position]
                val min = edtLowest.text.toString().toIntOrDefault()
                val max = edtHighest.text.toString().toIntOrDefault()
                if (min > max && max != 0) {
                    edtHighest.setText(min.toString())
                    edtLowest.setText(max.toString())
                }
                // For example, preset 500–0 with max typed as 800 loses its selection, because 800
                // differs from the open top 0.
                if (edtHighest.text.toString().toIntOrDefault() != item.high) {
                    rangeAdapter.selectedPosition = -1
                    rangeAdapter.notifyItemChanged(position)
                }
                data.checkedPosition = rangeAdapter.selectedPosition
            }

            area.set(data.copy(max = data.max, min = data.min, checkedPosition = data.checkedPosition))
        }).launchIn(lifecycleRegistry.coroutineScope)

        // Both unit labels follow the bound unit: 1 shows m², and any other value shows the
        // square-foot string.
        tvSqmMini.text = if (data.areaUnit == 1) sqm else sqft
        tvSqmMaxi.text = if (data.areaUnit == 1) sqm else sqft
        rbSqm.text = sqm
        // Set only after the checked state was restored above, so that restoring it did not
        // trigger a unit switch and wipe the boxes.
        groupUnit.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_sqm -> {
                    data.areaUnit = 1
                    tvSqmMini.text = sqm
                    tvSqmMaxi.text = sqm
                    rangeAdapter.setList(sqmRanges)
                }

                R.id.rb_sqft -> {
                    // Square feet is stored as 0; only 1 counts as square metres elsewhere in this
                    // binder.
                    data.areaUnit = 0
                    tvSqmMini.text = sqft
                    tvSqmMaxi.text = sqft
                    rangeAdapter.setList(sqftRanges)
                }
            }
            // A unit switch makes both the preset and the typed bounds meaningless, so the
            // highlight is cleared, its old cell redrawn, and both boxes emptied.
            val position = rangeAdapter.selectedPosition
            rangeAdapter.selectedPosition = -1
            rangeAdapter.notifyItemChanged(position)
            edtLowest.setText("")
            edtHighest.setText("")
            edtLowest.clearFocus()
            edtHighest.clearFocus()
            KeyboardUtils.hideSoftInput(edtLowest)
        }

    }
}
