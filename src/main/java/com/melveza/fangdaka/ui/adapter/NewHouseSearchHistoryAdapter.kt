/*
 * Lists search history strings, putting each string into R.id.tv of an item_history row with no
 * other styling or click handling.
 */
package com.melveza.fangdaka.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R

class NewHouseSearchHistoryAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_history, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv, item)

    }
}
