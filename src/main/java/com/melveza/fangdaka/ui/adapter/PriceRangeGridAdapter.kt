/*
 * Shows price ranges in a grid and keeps at most one selected, tracked as selectedPosition with -1
 * meaning none. convert writes the label and resets the item to the unselected look, and
 * onBindViewHolder then reapplies the selected look. A click restyles the old and new items on
 * screen before passing the click on.
 */
package com.melveza.fangdaka.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.model.PriceRange

/**
 *Describe: 价格选择网格适配器
 */
class PriceRangeGridAdapter(data: ArrayList<PriceRange>) :
    BaseQuickAdapter<PriceRange, BaseViewHolder>(R.layout.item_price_range, data) {

    /**
     * Clicking the selected item again sets this back to -1.
     */
    var selectedPosition = -1

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // super runs convert, which resets the style, so the selected look must be applied after
        // it for recycled views to show the right state.
        super.onBindViewHolder(holder, position)

        // 设置选中状态样式
        if (position == selectedPosition) {
            setItemSelected(holder.itemView, true)
        }
    }

    override fun convert(holder: BaseViewHolder, item: PriceRange) {
        val priceText = when {
            // A zero marks an open end: low 0 with high 300 gives 300万以内, and low 100 with high 0
            // gives 100万以上.
            item.low == 0 && item.high != 0 -> "${item.high}万以内"
            item.low != 0 && item.high == 0 -> "${item.low}万以上"
            else -> "${item.low}-${item.high}万"
        }
        holder.setText(R.id.tv_price, priceText)

        // 初始设置未选中样式
        setItemSelected(holder.itemView, false)
    }

    override fun setOnItemClick(v: View, position: Int) {
        // 处理选中状态
        if (selectedPosition != -1) {
            // 恢复之前选中的项
            (recyclerView.layoutManager?.findViewByPosition(selectedPosition)
                ?.let { setItemSelected(it, false) })
        }

        // 更新新选中的项
        if (position != selectedPosition) {
            selectedPosition = position
            setItemSelected(v, true)
        } else {
            selectedPosition = -1
            setItemSelected(v, false)
        }

        // The listener runs after selectedPosition is updated, so it can read the new selection.
        super.setOnItemClick(v, position)
    }

    private fun setItemSelected(view: View, isSelected: Boolean) {
        val priceText = view.findViewById<TextView>(R.id.tv_price)
        val itemBackground: Int
        if (isSelected) {
            itemBackground = R.drawable.bg_button_blue_10
            priceText.setTextColor(view.context.getColor(R.color.white))
        } else {
            itemBackground = R.drawable.bg_white
            priceText.setTextColor(view.context.getColor(com.hyphenate.easeim.R.color.text_primary))
        }
        view.setBackgroundResource(itemBackground)
    }

}
