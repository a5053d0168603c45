/*
 * Lists past search keywords, one row per SearchKeyword, showing only its title in the row's title
 * view.
 */
package com.melveza.fangdaka.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.SearchKeyword

class HouseSearchHistoryAdapter(data: ArrayList<SearchKeyword>) :
    BaseQuickAdapter<SearchKeyword, BaseViewHolder>(R.layout.item_search_history, data) {


    /**
     * 实现抽象方法
     */
    override fun convert(holder: BaseViewHolder, item: SearchKeyword) {

        // Only the title is bound, so no other SearchKeyword field appears in the row.
        holder.setText(R.id.itemHomeThemeTitle,item.title)

    }
}
