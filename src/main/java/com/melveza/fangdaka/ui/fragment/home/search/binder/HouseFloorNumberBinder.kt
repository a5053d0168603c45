/*
 * Shows the floor-count filter as one row of three choices: "1", "2" and "3+". The chosen index is
 * stored in the bound item and pushed to a caller-supplied ObservableField. convert builds a new
 * CheckBoxGridAdapter each bind, restores the selection from data.checkedPosition and wires a
 * click handler. The click handler copies the adapter's selection into the item and sets a copy on
 * the field.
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
import com.melveza.fangdaka.data.model.HouseFloorNumber
import com.melveza.fangdaka.ui.adapter.CheckBoxGridAdapter

class HouseFloorNumberBinder(private val floorNumber: ObservableField<HouseFloorNumber>) :
    BaseItemBinder<HouseFloorNumber, BaseViewHolder>() {

    private val options = arrayListOf("1", "2", "3+")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_house_floor_number, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: HouseFloorNumber) {
        val myAdapter = CheckBoxGridAdapter(options)

        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val divider = GridDividerItemDecoration(recyclerView.context, SizeUtils.dp2px(8F), SizeUtils.dp2px(8F), true)
        // The decoration is added only when none exists, because holders are reused and repeated
        // adds would widen the spacing.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(divider)
        // The span count equals options.size, here 3, so all three choices fit in a single row.
        recyclerView.setupRecyclerView(GridLayoutManager(recyclerView.context, options.size), myAdapter, false)

        // The adapter starts from the item's stored index, so a rebound row keeps the last choice.
        myAdapter.selectedPosition = data.checkedPosition

        // Here this is the binder, which onItemClick uses to reach floorNumber.
        myAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(data, myAdapter, this, adapter, view, position)
        }
    }

    private fun onItemClick(data: HouseFloorNumber,
                            adapter: CheckBoxGridAdapter,
                            binder: HouseFloorNumberBinder,
                            baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This reads the adapter's selectedPosition rather than the clicked position, and stores
        // it in the same item the list keeps.
        data.checkedPosition = adapter.selectedPosition
        // ObservableField.set notifies only for a different reference; the copy is one, so
        // observers see each change.
        binder.floorNumber.set(data.copy())
    }
}
