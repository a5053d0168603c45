/*
 * Shows metro cities in a grid with at most one selected city, tracked by selectedPosition (-1 for
 * none) and preselected by Chinese name through selectedCity. Each item has one of three looks:
 * active, hot (is_hot equal to "1") or plain, and active overrides hot. convert paints the hot or
 * plain look, then the active look if the name matches. Clicks restyle the previous and new items
 * on screen, then pass the click on.
 */
package com.melveza.fangdaka.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.response.MetroCityListResp

class RegionGridAdapter(data: ArrayList<MetroCityListResp.MetroCity>) :
    BaseQuickAdapter<MetroCityListResp.MetroCity, BaseViewHolder>(2131493177, data) {
    var selectedPosition = -1
    /**
     * Set this before binding to preselect a city by its name_cn.
     */
    var selectedCity: String = ""

    override fun convert(holder: BaseViewHolder, item: MetroCityListResp.MetroCity) {
        holder.setText(R.id.tv_city_cn_name, item.name_cn)
        holder.setText(R.id.tv_city_name, item.name)
        setItemStyle(holder.itemView, false, item.is_hot == "1")
        if (item.name_cn == selectedCity) {
            // indexOf records the matching city's list index so a later click can restore it; if
            // the list holds equal items, the first match is used.
            selectedPosition = data.indexOf(item)
            // isHot is left at its default here because the active branch ignores it.
            setItemStyle(holder.itemView, true)
        }
    }

    override fun setOnItemClick(v: View, position: Int) {
        // 处理选中状态
        if (selectedPosition != -1) {
            // 恢复之前选中的项
            (recyclerView.layoutManager?.findViewByPosition(selectedPosition)
                ?.let { setItemStyle(it, false, data[selectedPosition].is_hot == "1") })
        }
        // 更新新选中的项
        if (position != selectedPosition) {
            selectedPosition = position
            setItemStyle(v, true, data[position].is_hot == "1")
        } else {
            selectedPosition = -1
            setItemStyle(v, false, data[position].is_hot == "1")
        }
        super.setOnItemClick(v, position)
    }

    /**
     * @param isActive 是否选中
     * @param isHot 是否热门城市
     */
    private fun setItemStyle(itemView: View, isActive: Boolean, isHot: Boolean = false) {
        val cn_name: TextView = itemView.findViewById(R.id.tv_city_cn_name)
        val name: TextView = itemView.findViewById(R.id.tv_city_name)
        val background: Int
        if (isActive) {
            cn_name.setTextColor(itemView.context.getColor(R.color.white))
            name.setTextColor(itemView.context.getColor(R.color.white))
            background = R.drawable.bg_button_blue_10
        } else {
            if (isHot) {
                cn_name.setTextColor(itemView.context.getColor(2131100408))
                name.setTextColor(itemView.context.getColor(2131100408))
                background = 2131230903
            } else {
                cn_name.setTextColor(itemView.context.getColor(com.hyphenate.easeim.R.color.text_primary))
                name.setTextColor(itemView.context.getColor(com.hyphenate.easeim.R.color.text_primary))
                background = R.drawable.bg_white
            }
        }
        itemView.setBackgroundResource(background)
    }

}
