/*
 * Shows the secondary school rating filter as one row of six choices, "5+" to "10". The chosen
 * index is kept in the bound item and sent to an ObservableField the caller supplies. On every
 * bind, convert creates a new CheckBoxGridAdapter, seeds it from data.checkedPosition and wires a
 * click handler. The click handler writes the adapter's current selection back into the item and
 * sets a copy of the item on the field.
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
import com.melveza.fangdaka.data.model.SecondarySchoolRating
import com.melveza.fangdaka.ui.adapter.CheckBoxGridAdapter

class SecondarySchoolRatingBinder(private val secondarySchoolRating: ObservableField<SecondarySchoolRating>) :
    BaseItemBinder<SecondarySchoolRating, BaseViewHolder>() {

    private val options = arrayListOf("5+", "6+", "7+", "8+", "9+", "10")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_secondary_school_rating, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: SecondarySchoolRating) {
        val myAdapter = CheckBoxGridAdapter(options)

        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val divider = GridDividerItemDecoration(recyclerView.context, SizeUtils.dp2px(8F), SizeUtils.dp2px(8F), true)
        // Holders are reused, so the decoration is added only while the list has none; adding it
        // on each bind would stack the spacing. A divider instance is still created every call.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(divider)
        // A span count of 6 equals the six options, so all choices share one row. Every bind
        // installs a fresh adapter over whatever the holder showed before.
        recyclerView.setupRecyclerView(GridLayoutManager(recyclerView.context, 6), myAdapter, false)

        // The selection is restored from the item, so a rebound row shows the choice saved by the
        // last click.
        myAdapter.selectedPosition = data.checkedPosition

        // Inside this lambda, this is the binder, so onItemClick reaches secondarySchoolRating
        // through its binder argument.
        myAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(data, myAdapter, this, adapter, view, position)
        }
    }

    private fun onItemClick(data: SecondarySchoolRating,
                            adapter: CheckBoxGridAdapter,
                            binder: SecondarySchoolRatingBinder,
                            baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This stores the adapter's selectedPosition, not the position argument, into the same
        // item the list holds.
        data.checkedPosition = adapter.selectedPosition
        // ObservableField.set notifies only when the reference changes. Setting the mutated item
        // itself again would stay silent, so a new copy is published so observers receive each
        // click.
        binder.secondarySchoolRating.set(data.copy())
    }
}
