/*
 * Lists keyword suggestions as a title followed by a bracketed type label.
 */
package com.melveza.fangdaka.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.SearchKeyword
import me.hgj.jetpackmvvm.ext.util.toHtml

/**
 *Describe: 搜索关键词适配器
 */
class SearchKeywordAdapter(data: ArrayList<SearchKeyword>) :
    BaseQuickAdapter<SearchKeyword, BaseViewHolder>(R.layout.item_search_keyword, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SearchKeyword) {
        val tvKeyword = holder.getView<TextView>(R.id.tv_keyword)
        // The text goes through toHtml, so markup inside title_view shows as styled text.
        tvKeyword.text = "${item.title_view} (${getTypeLabel(item.type)})".toHtml()
    }

    /**
     * Maps the type code to its label; for example, zipcode gives 邮编. Any unknown code falls back
     * to the city label.
     */
    private fun getTypeLabel(type: String): String {
        return when (type) {
            "city" -> "城市"
            "place" -> "地址"
            "mls" -> "MLS"
            "zipcode" -> "邮编"
            else -> "城市"
        }
    }

}
