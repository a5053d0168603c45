/*
 * Shows the elementary school rating filter as one row of six choices, "5+" to "10", and keeps the
 * chosen index in the bound item. Each change is also pushed to an ObservableField that the caller
 * supplies. onCreateViewHolder inflates the row. convert builds a new CheckBoxGridAdapter on every
 * bind and seeds it from data.checkedPosition. A click writes the adapter's selection back into
 * the item, then publishes a copy.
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
import com.melveza.fangdaka.data.model.ElementarySchoolRating
import com.melveza.fangdaka.ui.adapter.CheckBoxGridAdapter

class ElementarySchoolRatingBinder(private val elementarySchoolRating: ObservableField<ElementarySchoolRating>) :
    BaseItemBinder<ElementarySchoolRating, BaseViewHolder>() {

    private val options = arrayListOf("5+", "6+", "7+", "8+", "9+", "10")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_elementary_school_rating, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: ElementarySchoolRating) {
        val myAdapter = CheckBoxGridAdapter(options)

        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val divider = GridDividerItemDecoration(recyclerView.context, SizeUtils.dp2px(8F), SizeUtils.dp2px(8F), true)
        // Holders are reused, so the decoration is added only while none is present; adding it on
        // every bind would stack the spacing. A divider object is still built on each call even
        // when it is not added.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(divider)
        // A span count of 6 equals the six options, so every choice sits in one row. The new
        // adapter replaces whatever a reused holder showed before.
        recyclerView.setupRecyclerView(GridLayoutManager(recyclerView.context, 6), myAdapter, false)

        // The selection is restored from the item, so a rebound row shows the state saved by the
        // last click.
        myAdapter.selectedPosition = data.checkedPosition

        // Inside this lambda, this is the binder, which onItemClick receives as its binder
        // argument.
        myAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(data, myAdapter, this, adapter, view, position)
        }
    }

    private fun onItemClick(data: ElementarySchoolRating,
                           adapter: CheckBoxGridAdapter,
                           binder: ElementarySchoolRatingBinder,
                           baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This stores the adapter's selectedPosition, not the position argument, into the same
        // item the list holds, so a later rebind restores it.
        data.checkedPosition = adapter.selectedPosition
        // ObservableField.set notifies only when the new value is a different reference. Setting
        // the already-stored, mutated item again would stay silent, while the copy is a new
        // instance and reaches observers.
        binder.elementarySchoolRating.set(data.copy())
    }
}
