/*
 * Shows a grid of text options in which at most one is selected. selectedPosition records the
 * chosen index. Binding first draws a cell unselected and then reapplies the highlight if it holds
 * the selected index. A click repaints the old and the new cells at once and then hands the click
 * to the listener.
 */
package com.melveza.fangdaka.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R

class CheckBoxGridAdapter(data: ArrayList<String>): BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_check_box_grid, data){

    /**
     * Setting it stores the position only. Visible rows are not redrawn until they are next bound.
     */
    var selectedPosition = -1

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The highlight is reapplied after super because convert clears it, so a recycled cell
        // never keeps an old highlight.
        super.onBindViewHolder(holder, position)
        if (position == selectedPosition){
            setItemSelected(holder.itemView, true)
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvAreaRange, item)

        setItemSelected(holder.itemView, false)
    }

    override fun setOnItemClick(v: View, position: Int) {

        // Clicking the selected item again clears the selection
        if (selectedPosition != -1) {
            val lastSelectedView =
                recyclerView.layoutManager?.findViewByPosition(selectedPosition)
            if (lastSelectedView != null) {
                setItemSelected(lastSelectedView, false)
            }

            // For example, with 2 selected, clicking 5 clears row 2 and highlights 5; clicking 5
            // again sets -1 and leaves nothing highlighted.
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

        // The listener sees the already updated selectedPosition.
        super.setOnItemClick(v, position)
    }

    private fun setItemSelected(itemView: View, isSelected: Boolean) {
        // Both states style the same tvAreaRange text view that convert fills.
        val textView: TextView = itemView.findViewById(R.id.tvAreaRange)
        if (isSelected) {

            textView.setTextColor(itemView.context.getColor(R.color.white))
            itemView.setBackgroundResource(R.drawable.bg_button_blue_10)
        } else {
            textView.setTextColor(itemView.context.getColor(com.hyphenate.easeim.R.color.text_primary))
            itemView.setBackgroundResource(R.drawable.bg_white)
        }
    }



}
