/*
 * Binds HouseInfo listings to compact house cards: a rounded preview, a city and property-type
 * line, a status badge, a rooms-and-area line, an address and one price line. The status rules
 * match the full-size house card, and each branch sets both the badge text and its background, so
 * a reused row shows no earlier state.
 */
package com.melveza.fangdaka.ui.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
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

class HouseSmallAdapter(data: ArrayList<HouseInfo>) :
    BaseQuickAdapter<HouseInfo, BaseViewHolder>(R.layout.item_house_small, data) {


    /**
     * 实现抽象方法
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: HouseInfo) {

        Glide.with(context)
            .load(item.preview)
            .placeholder(R.mipmap.item_house_default)
            .apply(RequestOptions.bitmapTransform(CornerTransform(5)))
            .into(holder.getView<ImageView>(R.id.itemHomeHouseImage))

        holder.setText(R.id.itemHomeHouseCity,
            "${item.cityCN} | ${houseTypeMap[item.propertyType]}")

        // Order matters. "Coming Soon" is tested before any date or count, and zero days with zero
        // hours is tested before the day count. So 3 days shows 上市3天, and 0 days with 2 hours
        // shows 上市2小时.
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

        val bedroom = item.bedrooms
        val totalBath = item.totalBathrooms
        val areaSqm = NumberFormatter.format(AreaConverter.toSquareMeters(item.floorSize.toInt() / 10.764))
        val areaSqft = NumberFormatter.format(item.floorSize.toDouble())

        // The rooms-and-area text goes into this layout's direction view. With 3 bedrooms and 2
        // baths it begins "3室2卫 | ", followed by the two areas.
        holder.setText(R.id.itemHomeHouseDirection,
            "${bedroom}室${totalBath}卫 | ${areaSqft}${Html.fromHtml("ft&sup2;")}(约${areaSqm}${Html.fromHtml("m&sup2;")})")

        holder.setText(R.id.itemHomeHouseName,
            "${item.address},${item.city},${item.state} ${item.zipcode}")
        // Unlike the other price lines, this one has no 万 suffix, even though the value is still
        // divided by 10000.0, so 980,000 becomes 98.0.
        holder.setText(R.id.itemHomeHousePriceMain, "$ ${NumberFormatter.format(item.listingPrice.toInt() / 10000.0)}")

    }
}
