/*
 * Binds one card per MetroInfo: a corner-rounded picture, two names, a horizontal strip of tag
 * labels, a formatted price and a signed yearly change. Each bind builds a fresh layout manager
 * and CityLabelAdapter for the row's nested list.
 */
package com.melveza.fangdaka.ui.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.MetroInfo
import app.util.CornerTransform
import app.util.NumberFormatter

class MetroAdapter(data: ArrayList<MetroInfo>) :
    BaseQuickAdapter<MetroInfo, BaseViewHolder>(R.layout.item_metro, data) {
    override fun convert(holder: BaseViewHolder, item: MetroInfo) {
        Glide.with(context).load(item.imgSrc)
            .apply(
                RequestOptions.bitmapTransform(CornerTransform(5))
            )
            .placeholder(R.mipmap.ic_default_picture)
            .into(holder.getView<ImageView>(R.id.iv))
        holder.setText(R.id.name_cn,item.nameCN)
        holder.setText(R.id.name_en,item.fullName)
        // Replaced on every bind so a recycled row never keeps the previous item's tags.
        val linearLayoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        holder.getView<RecyclerView>(R.id.rv).apply {
            layoutManager = linearLayoutManager
            adapter = CityLabelAdapter(item.tag)
            isNestedScrollingEnabled = true
        }
        holder.setText(R.id.price, "$" + NumberFormatter.wrapNumberWithChinese((item.midPrice / 10000).toDouble()))
        // For example, a value of 4.5 shows as "+4.5%", and -4.5 as "-4.5%".
        holder.setText(R.id.desc,("+"+item.fj_tb_last_year+"%").replace("+-","-"))
    }

    /**
     * Inner, so each instance holds a reference to its MetroAdapter; it only puts each tag string
     * into R.id.label.
     */
    inner class CityLabelAdapter(data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_small_tag, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.label, item)
        }

    }
}
