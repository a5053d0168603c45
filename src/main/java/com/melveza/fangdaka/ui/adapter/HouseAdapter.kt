/*
 * Binds HouseInfo listings to full house cards: a rounded preview, a status badge, a favourite
 * icon, a city and property-type line, a rooms-and-area line, a VR badge, two prices and an
 * address. Each branch in convert sets both states of the views it touches, such as badge text and
 * background, icon and VR visibility, because the base adapter reuses views across rows.
 */
package com.melveza.fangdaka.ui.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.data.entity.houseTypeMap
import converter.AreaConverter
import app.util.CornerTransform
import app.util.NumberFormatter

class HouseAdapter(data: ArrayList<HouseInfo>) :
    BaseQuickAdapter<HouseInfo, BaseViewHolder>(R.layout.item_house, data) {

    /**
     * 实现抽象方法
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: HouseInfo) {

        Glide.with(context)
            .load(item.preview)
            .apply(RequestOptions.bitmapTransform(CornerTransform(5)))
            .placeholder(R.mipmap.item_house_default)
            .into(holder.getView<ImageView>(R.id.itemHomeHouseImage))

        // Checks run in order. Status "Coming Soon" wins, then a non-empty sellingDate, then zero
        // days and zero hours as 刚刚上市, then a non-zero day count. Only zero days with some hours
        // reaches the last branch, so 0 days and 5 hours shows 上市5小时.
        holder.getView<TextView>(R.id.itemHomeHouseStatus).run {
            if (item.status == "Coming Soon") {
                text = "即将上市"
                setBackgroundResource(R.drawable.shape_item_house_state)
            } else {
                if (!TextUtils.isEmpty(item.sellingDate)) {
                    text = "${item.sellingDate} 成交"
                    setBackgroundResource(R.drawable.shape_item_house)
                } else if (item.daysOnMarket == 0 && item.hoursOnMarket == 0) {
                    text = "刚刚上市"
                    setBackgroundResource(R.drawable.shape_item_house_last)
                } else if (item.daysOnMarket != 0) {
                    text = "上市${item.daysOnMarket}天"
                    setBackgroundResource(R.drawable.shape_item_house_day)
                } else {
                    text = "上市${item.hoursOnMarket}小时"
                    setBackgroundResource(R.drawable.shape_item_house_last)
                }
            }
        }


        holder.getView<ImageView>(R.id.itemHouseCardCollect).run {
            // Only an isCollection of exactly 1 shows the filled icon, and 0 or any other value
            // shows the empty one.
            setImageResource(
                if (item.isCollection == 1) R.mipmap.home_social_collect_yes
                else R.mipmap.home_social_collect_no
            )
        }

        // An empty cityCN falls back to the city field.
        holder.setText(R.id.itemHomeHouseCity,
            "${if(TextUtils.isEmpty(item.cityCN))item.city else item.cityCN} | ${houseTypeMap[item.propertyType]}")
        val bedroom = item.bedrooms
        val totalBath = item.totalBathrooms
        val areaSqm = NumberFormatter.format(AreaConverter.toSquareMeters(item.floorSize.toInt() / 10.764))
        val areaSqft = NumberFormatter.format(item.floorSize.toDouble())

        holder.setText(R.id.itemHomeHouseDetail,
            "${bedroom}室${totalBath}卫 | ${areaSqft}${Html.fromHtml("ft&sup2;")}(约${areaSqm}${Html.fromHtml("m&sup2;")})")

        // The VR badge shows only when tags contains "gd_virt". Otherwise it is set to GONE, so it
        // takes no space.
        if (item.tags.contains("gd_virt")) {
            holder.getView<TextView>(R.id.itemHouseCardVR).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.itemHouseCardVR).visibility = View.GONE
        }

        // A price above 10000 is divided by 10000.0, so 1,250,000 becomes 125.0. A price of 10000
        // or less is formatted unchanged, so 9500 stays 9500.0 before formatting.
        holder.setText(R.id.itemHomeHousePriceMain,
            "$ ${if (item.listingPrice.toInt() > 10000) NumberFormatter.format(item.listingPrice.toInt() / 10000.0) else NumberFormatter.format(item.listingPrice.toDouble())}"

        )

        holder.setText(R.id.itemHomeHousePriceSub,
            "约￥ ${NumberFormatter.format(item.listingPriceCN.toInt() / 10000.0)}万")
        holder.setText(R.id.itemHomeHouseName,
            "${item.address},${item.city},${item.state} ${item.zipcode}")
    }


}
