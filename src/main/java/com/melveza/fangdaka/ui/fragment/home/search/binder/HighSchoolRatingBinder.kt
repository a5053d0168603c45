/*
 * Shows the high school rating filter as one row of six choices, "5+" to "10", and records the
 * chosen index in the bound item. Changes are also published through an ObservableField the caller
 * provides. convert creates a fresh CheckBoxGridAdapter on every bind, restores its selection from
 * data.checkedPosition and attaches a click handler. The click handler copies the adapter's
 * selection into the item and sets a copy on the field.
 */
package com.melveza.fangdaka.ui.fragment.home.search.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.ext.setupRecyclerView
import com.melveza.fangdaka.app.wighet.recyclerview.GridDividerItemDecoration
import com.melveza.fangdaka.data.model.HighSchoolRating
import com.melveza.fangdaka.ui.adapter.CheckBoxGridAdapter

class HighSchoolRatingBinder(private val highSchoolRating: ObservableField<HighSchoolRating>) :
    BaseItemBinder<HighSchoolRating, BaseViewHolder>() {

    private val options = arrayListOf("5+", "6+", "7+", "8+", "9+", "10")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_high_school_rating, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: HighSchoolRating) {
        val myAdapter = CheckBoxGridAdapter(options)

        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val divider = GridDividerItemDecoration(recyclerView.context, SizeUtils.dp2px(8F), SizeUtils.dp2px(8F), true)
        // Holders are reused, so the spacing decoration is added only when the list has none;
        // adding it every time would double the gaps.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(divider)
        // A span count of 6 matches the six options, giving a single row. Each bind swaps in a new
        // adapter.
        recyclerView.setupRecyclerView(GridLayoutManager(recyclerView.context, 6), myAdapter, false)

        // The item's checkedPosition seeds the adapter, so a rebound row shows the earlier choice.
        myAdapter.selectedPosition = data.checkedPosition

        // Here this is the binder, passed on so onItemClick can reach highSchoolRating.
        myAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(data, myAdapter, this, adapter, view, position)
        }
    }

    private fun onItemClick(data: HighSchoolRating,
                           adapter: CheckBoxGridAdapter,
                           binder: HighSchoolRatingBinder,
                           baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This takes the adapter's selectedPosition, not the clicked position, and writes it into
        // the same item instance, so a rebind restores it.
        data.checkedPosition = adapter.selectedPosition
        // ObservableField.set only notifies when the value is a different reference. The copy is a
        // new instance, so observers see every click even though the item itself was mutated in
        // place.
        binder.highSchoolRating.set(data.copy())
    }
}
