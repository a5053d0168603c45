package com.melveza.fangdaka.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R

/**
 * Single-select grid of names. Tapping the selected name again clears the selection.
 */
class NewHouseDeveloperGridAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_name, data) {

    /**
     * -1 means nothing is selected.
     */
    var selectedPosition = -1

    /**
     * Set from outside to restore a selection, and by a tap. convert re-derives selectedPosition
     * from it when the matching row binds.
     */
    var selectedName = ""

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

    /**
     * Restyles v and the previously selected row, then passes on to super.setOnItemClick.
     */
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
        selectedName = if (selectedPosition == -1) "" else data[position]

        super.setOnItemClick(v, position)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text, item)
        if (item == selectedName) {
            // Matched by name. With duplicate names, indexOf records the first match.
            selectedPosition = data.indexOf(item)
            setItemSelected(holder.itemView, true)
        } else {
            setItemSelected(holder.itemView, false)
        }
    }
}
