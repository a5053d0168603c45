/*
 * Shows the time-on-market filter as a three-column grid of six fixed labels, the same way the
 * building-age row does. Its chosen position flows into a shared ObservableField.
 * onCreateViewHolder inflates the row layout. convert, run on every bind, makes a fresh
 * CheckBoxGridAdapter, restores checkedPosition from the item, and wires a click listener. On each
 * click the listener stores the adapter's selectedPosition on the item and sets a new copy into
 * the field.
 */
package com.melveza.fangdaka.ui.fragment.home.search.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.ext.setupRecyclerView
import com.melveza.fangdaka.app.wighet.recyclerview.GridDividerItemDecoration
import com.melveza.fangdaka.data.model.HouseTimeToMarket
import com.melveza.fangdaka.ui.adapter.CheckBoxGridAdapter

class HouseTimeToMarketBinder(
    private val timeToMarket: ObservableField<HouseTimeToMarket>,
) : BaseItemBinder<HouseTimeToMarket, BaseViewHolder>() {
    private val timeOptions = arrayListOf(
        "1天内",
        "7天内",
        "14天内",
        "30天内",
        "90天内",
        "6个月内"
    )

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_house_time_to_market, parent, false)
        return BaseViewHolder(view)
    }


    override fun convert(holder: BaseViewHolder, data: HouseTimeToMarket) {
        val gridAdapter = CheckBoxGridAdapter(timeOptions)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        // The check keeps rebinds of a recycled holder from stacking one more 8dp divider each
        // time.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(
            GridDividerItemDecoration(
                recyclerView.context, SizeUtils.dp2px(8f), SizeUtils.dp2px(8f), true
            )
        )
        recyclerView.setupRecyclerView(GridLayoutManager(recyclerView.context, 3), gridAdapter, false)
        // The selection is set before the listener exists, so showing the saved state never
        // triggers a publish.
        gridAdapter.selectedPosition = data.checkedPosition
        gridAdapter.setOnItemClickListener { adapter, _, _ ->
            data.checkedPosition = gridAdapter.selectedPosition
            // The copy is a new reference, which ObservableField.set needs before it will notify
            // observers.
            timeToMarket.set(data.copy())
        }
    }
}
