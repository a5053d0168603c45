/*
 * Binds each HouseInfo listing to a home-screen house tile: a rounded preview image, a status
 * badge, a city and property-type line, a rooms-and-area line, two price lines and an address
 * line. All of the work happens in convert, which the base adapter calls for every row it binds.
 * Both prices are shown in units of ten thousand, marked by the 万 suffix.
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

class ChoiceHouseAdapter(data: ArrayList<HouseInfo>) :
    BaseQuickAdapter<HouseInfo, BaseViewHolder>(R.layout.home_item_house_item,data) {


    /**
     * 实现抽象方法
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: HouseInfo) {

        // Reuses this tile's status view across rows, so the branches below set its text and
        // background each bind.
        Glide.with(context)
            .load(item.preview)
            .apply(RequestOptions.bitmapTransform( CornerTransform(5)))
            .placeholder(R.mipmap.item_house_default)
            .into(holder.getView<ImageView>(R.id.itemHomeHouseImage))

        // The badge takes the first case that matches. A non-empty sellingDate shows that date
        // followed by 成交. Otherwise a non-zero daysOnMarket shows the day count, and if neither
        // applies the listing reads 刚刚上市.
        if (!TextUtils.isEmpty(item.sellingDate)) {
            holder.getView<TextView>(R.id.itemHomeHouseStatus).run {
                text = "${item.sellingDate} 成交"
                setBackgroundResource(R.drawable.shape_item_house)
            }
        } else if (item.daysOnMarket != 0) {
            holder.setText(R.id.itemHomeHouseStatus, "上市${item.daysOnMarket}天")
                .setBackgroundResource(R.id.itemHomeHouseStatus, R.drawable.shape_item_house_day)
        } else {
            holder.getView<TextView>(R.id.itemHomeHouseStatus).run {
                text = "刚刚上市"
                setBackgroundResource(R.drawable.shape_item_house_last)
            }

        }




        holder.setText(R.id.itemHomeHouseCity,
            "${item.cityCN} | ${houseTypeMap[item.propertyType]}")
        val bedroom = item.bedrooms
        val totalBath = item.totalBathrooms
        // Area is formatted twice from floorSize. The square-foot value is used as is. The
        // square-metre value comes from floorSize truncated to an Int, divided by 10.764 and
        // passed through AreaConverter.
        val areaSqm = NumberFormatter.format(AreaConverter.toSquareMeters(item.floorSize.toInt() / 10.764))
        val areaSqft = NumberFormatter.format(item.floorSize.toDouble())

        // Html.fromHtml turns "&sup2;" into a superscript two for the ft² and m² units.
        holder.setText(R.id.itemHomeHouseDetail,
            "${bedroom}室${totalBath}卫 | ${areaSqft}${Html.fromHtml("ft&sup2;")}(约${areaSqm}${Html.fromHtml("m&sup2;")})")
        // Dividing by 10000.0 keeps the fraction, so a listingPrice of 1,250,000 becomes 125.0
        // before formatting and is shown with 万.
        holder.setText(R.id.itemHomeHousePriceMain, "$ ${NumberFormatter.format(item.listingPrice.toInt() / 10000.0)}万")
        // The yuan price follows the same rule using listingPriceCN, and the 约 prefix marks it as
        // approximate.
        holder.setText(R.id.itemHomeHousePriceSub,
            "约￥ ${NumberFormatter.format(item.listingPriceCN.toInt() / 10000.0)}万")
        holder.setText(R.id.itemHomeHouseName,
            "${item.address},${item.city},${item.state} ${item.zipcode}")
    }



}
