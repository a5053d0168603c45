/*
 * Shows a grid of area ranges in which at most one cell is selected. selectedPosition holds the
 * choice. convert draws every cell as unselected, and onBindViewHolder then repaints the selected
 * one. A click updates the old and the new cell directly before it passes the click on to the
 * listener. Both looks come from setItemSelected.
 */
package com.melveza.fangdaka.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.model.AreaRange

class AreaRangeGridAdapter(data: ArrayList<AreaRange>): BaseQuickAdapter<AreaRange, BaseViewHolder>(R.layout.item_area_range, data){

    /**
     * Setting it stores the position only. Visible rows are not redrawn until they are next bound.
     */
    var selectedPosition = -1

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // super ends in convert, which resets the look, so the selected check must run after it.
        super.onBindViewHolder(holder, position)
        if (position == selectedPosition){
            setItemSelected(holder.itemView, true)
        }
    }

    override fun convert(holder: BaseViewHolder, item: AreaRange) {

        var text = ""
        // For example, low 0 and high 500 give "500以下", low 500 and high 1000 give "500-1000", and
        // low 1000 with high 0 reaches the last branch and gives "1000以上".
        if(item.low==0&&item.high!=0){
            text = "${item.high}以下"
        }else if(item.low==0||item.high!=0){
            text = "${item.low}-${item.high}"
        }else{
            text ="${item.low}以上"
        }
        holder.setText(R.id.tvAreaRange, text)

        setItemSelected(holder.itemView, false)
    }

    override fun setOnItemClick(v: View, position: Int) {

        // Clicking the selected item again clears the selection
        if (selectedPosition != -1) {
            // This is null when the old row is off screen; convert then resets that row when it is
            // next bound.
            val lastSelectedView =
                recyclerView.layoutManager?.findViewByPosition(selectedPosition)
            if (lastSelectedView != null) {
                setItemSelected(lastSelectedView, false)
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

        // Runs after selectedPosition is updated, so the listener reads the new choice, or -1
        // after a deselect.
        super.setOnItemClick(v, position)
    }

    private fun setItemSelected(itemView: View, isSelected: Boolean) {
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
