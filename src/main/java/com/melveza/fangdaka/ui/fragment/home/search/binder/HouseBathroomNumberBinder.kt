/*
 * Shows the minimum-bathrooms filter as one row of five choices, "1+" to "5+". The chosen index is
 * kept in the bound item and published to an ObservableField owned by the caller. Each convert
 * call builds a new CheckBoxGridAdapter, seeds it from data.checkedPosition and installs a click
 * handler. The click handler stores the adapter's selection back into the item and sets a fresh
 * copy on the field.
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
import com.melveza.fangdaka.data.model.HouseBathroomNumber
import com.melveza.fangdaka.ui.adapter.CheckBoxGridAdapter

class HouseBathroomNumberBinder(private val bathroomNumber: ObservableField<HouseBathroomNumber>) :
    BaseItemBinder<HouseBathroomNumber, BaseViewHolder>() {

    private val options = arrayListOf("1+", "2+", "3+", "4+", "5+")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_house_bathroom, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: HouseBathroomNumber) {
        val myAdapter = CheckBoxGridAdapter(options)

        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val divider = GridDividerItemDecoration(recyclerView.context, SizeUtils.dp2px(8F), SizeUtils.dp2px(8F), true)
        // Reused holders already carry the decoration, so it is added only while the count is
        // zero; otherwise the gaps would grow on each rebind.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(divider)
        // The span count follows options.size, here 5, so every option shares one row and stays in
        // step if the list changes.
        recyclerView.setupRecyclerView(GridLayoutManager(recyclerView.context, options.size), myAdapter, false)

        // The selection is restored from the item, so scrolling the row away and back keeps the
        // last choice.
        myAdapter.selectedPosition = data.checkedPosition

        // Inside the lambda, this is the binder, handed on as onItemClick's binder argument.
        myAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(data, myAdapter, this, adapter, view, position)
        }
    }

    private fun onItemClick(data: HouseBathroomNumber,
                            adapter: CheckBoxGridAdapter,
                            binder: HouseBathroomNumberBinder,
                            baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This saves the adapter's selectedPosition, not the position argument, into the item the
        // list holds.
        data.checkedPosition = adapter.selectedPosition
        // Setting a copy gives ObservableField a new reference, which it needs before it notifies;
        // setting the same mutated item again would be ignored.
        binder.bathroomNumber.set(data.copy())
    }
}
