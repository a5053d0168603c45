/*
 * Shows price ranges as a single-choice grid where tapping the selected chip clears it. convert
 * always paints a row unselected, onBindViewHolder then restores the highlight for
 * selectedPosition, and setOnItemClick restyles the visible rows directly before passing the tap
 * on.
 */
package com.melveza.fangdaka.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.melveza.fangdaka.data.model.PriceRange

class NewHousePriceRangeGridAdapter :
    BaseQuickAdapter<PriceRange, BaseViewHolder>(R.layout.item_name) {

    /**
     * Starts at 0, so the first range appears selected before any tap; -1 means none.
     */
    private var selectedPosition = 0

    private fun setItemSelected(view: View, selected: Boolean) {
        val textView = view.findViewById<TextView>(R.id.text)
        if (selected) {
            textView.setTextColor(view.context.getColor(R.color.common_white))
            view.setBackgroundResource(R.drawable.shape_corner_5_solid_primary)
        } else {
            textView.setTextColor(view.context.getColor(R.color.text_primary))
            view.setBackgroundResource(R.drawable.shape_corner_5_solid_gray_f2)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Must run after super, whose convert has just reset the row to unselected.
        if (position == selectedPosition) setItemSelected(holder.itemView, true)
    }

    override fun setOnItemClick(v: View, position: Int) {
        if (selectedPosition != -1) {
            // Clear the previously selected item, then toggle the tapped one
            recyclerView.layoutManager?.findViewByPosition(selectedPosition)?.let {
                setItemSelected(it, false)
            }

            if (position == selectedPosition) {
                selectedPosition = -1
                setItemSelected(v, false)
            } else {
                selectedPosition = position
                setItemSelected(v, true)
            }
        } else {
            selectedPosition = position
            setItemSelected(v, true)
        }

        super.setOnItemClick(v, position)
    }

    override fun convert(holder: BaseViewHolder, item: PriceRange) {
        // TextUtils.isEmpty treats null and "" alike: lowStr "100" with highStr "200" gives
        // "100-200", and with an empty highStr just "100".
        val priceRangeStr = if (!TextUtils.isEmpty(item.highStr)) {
            "${item.lowStr}-${item.highStr}"
        } else {
            item.lowStr
        }
        holder.setText(R.id.text, priceRangeStr)
        setItemSelected(holder.itemView, false)
    }
}
