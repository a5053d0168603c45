/*
 * Binds CityInfo entries to city cards: a rounded image, Chinese and English names, a horizontal
 * row of tags, a median price and a year-over-year change. Each bind builds a fresh layout manager
 * and a CityLabelAdapter for the card's nested RecyclerView, so the tag row follows the item just
 * bound.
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
import com.melveza.fangdaka.data.entity.CityInfo
import app.util.CornerTransform
import app.util.NumberFormatter

class CityAdapter(data: ArrayList<CityInfo>) :
    BaseQuickAdapter<CityInfo, BaseViewHolder>(R.layout.home_item_city, data) {
    /**
     * 实现抽象方法
     */
    override fun convert(holder: BaseViewHolder, item: CityInfo) {
        Glide.with(context)
            .load(item.imgSrc)
            .apply(RequestOptions.bitmapTransform( CornerTransform(5)))
            .placeholder(R.mipmap.item_house_default)
            .into(holder.getView<ImageView>(R.id.itemHomeHouseImage))
        holder.setText(R.id.itemHomeCityName, item.name)
        holder.setText(R.id.itemHomeCityNameEN, item.nameEN)
        //标签
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val recyclerView = holder.getView<RecyclerView>(R.id.itemCityRecyclerTag)
        recyclerView.layoutManager = layoutManager
        // The tag list goes to a new adapter on every bind instead of updating the previous one,
        // so a recycled card drops the tags of its earlier city.
        val adapter = CityLabelAdapter(item.tag)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = true


        holder.setText(R.id.itemHomeHousePriceMain, "$${NumberFormatter.format(item.mid_price / 10000)}")
        // A rise gets a "+" prefix; a fall keeps its own "-".
        holder.setText(R.id.itemHomeCityFz, "+${item.fj_tb_last_year}%".replace("+-", "-"))



    }

    /**
     * Lists one city's tags in the nested row, showing at most six of them.
     */
    inner class CityLabelAdapter(data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_item_city_label, data) {
        /**
         * Caps the row count at six. Nine tags give six rows and four tags give four, so tags past
         * the sixth are never bound.
         */
        override fun getItemCount(): Int {
            return if (data.size <= 6) data.size else 6
        }

        /**
         * 实现抽象方法
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.itemHomeHouseStatus, item)
        }
    }
}
