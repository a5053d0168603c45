/*
 * Shows cities as a single-choice grid with Chinese and English names, where tapping the selected
 * city clears it. convert resets each row to the plain style, then selects it when its name equals
 * selectedName and records its index in selectedPosition. setOnItemClick restyles the visible
 * previous row and the tapped row itself, then passes the tap on.
 */
package com.melveza.fangdaka.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.melveza.fangdaka.data.response.NewHouseCity

class NewHouseRegionGridAdapter(data: ArrayList<NewHouseCity>) :
    BaseQuickAdapter<NewHouseCity, BaseViewHolder>(R.layout.item_city, data) {

    /**
     * -1 means no city is selected.
     */
    var selectedPosition = -1

    /**
     * Compared with NewHouseCity.name during convert; a tap leaves it unchanged.
     */
    var selectedName = ""

    /**
     * Selected wins: a selected row is white on primary whatever isHighlighted says; otherwise
     * isHighlighted picks the yellow style over the gray one.
     */
    private fun setItemSelected(view: View, selected: Boolean, isHighlighted: Boolean) {
        val textView1 = view.findViewById<TextView>(R.id.name_zh)
        val textView2 = view.findViewById<TextView>(R.id.name_en)
        if (selected) {
            textView1.setTextColor(view.context.getColor(R.color.common_white))
            textView2.setTextColor(view.context.getColor(R.color.common_white))
            view.setBackgroundResource(R.drawable.shape_corner_5_solid_primary)
        } else {
            if (isHighlighted) {
                textView1.setTextColor(view.context.getColor(R.color.highlight))
                textView2.setTextColor(view.context.getColor(R.color.highlight))
                view.setBackgroundResource(R.drawable.shape_corner_5_solid_yellow)
            } else {
                textView1.setTextColor(view.context.getColor(R.color.text_primary))
                textView2.setTextColor(view.context.getColor(R.color.text_primary))
                view.setBackgroundResource(R.drawable.shape_corner_5_solid_gray_f2)
            }
        }
    }

    override fun setOnItemClick(v: View, position: Int) {
        // Decided in either branch and applied once below, after the old row has been cleared.
        val selected: Boolean
        if (selectedPosition != -1) {
            // Clear the previously selected item, then toggle the tapped one
            recyclerView.layoutManager?.findViewByPosition(selectedPosition)?.let {
                setItemSelected(it, false, false)
            }

            if (position == selectedPosition) {
                selectedPosition = -1
                selected = false
            } else {
                selectedPosition = position
                selected = true
            }
        } else {
            selectedPosition = position
            selected = true
        }

        setItemSelected(v, selected, false)

        super.setOnItemClick(v, position)
    }

    override fun convert(holder: BaseViewHolder, item: NewHouseCity) {
        holder.setText(R.id.name_zh, item.name).setText(R.id.name_en, item.name_en)

        setItemSelected(holder.itemView, false, false)

        if (item.name == selectedName) {
            // indexOf returns the first element equal to item.
            selectedPosition = data.indexOf(item)
            setItemSelected(holder.itemView, true, false)
        }
    }
}
