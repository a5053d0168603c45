/*
 * Item binder for the listing overview. convert turns the raw price fields into 万 units, maps the
 * property type to a display name, and picks either the sale line or the listing-date line.
 */
package binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.houseTypeMap
import com.melveza.fangdaka.data.model.HouseOverview
import util.AmountUtil

/**
 * 房源概览：价格、户型、地址，地图入口
 */
class HouseOverviewPlaceholder : BaseItemBinder<HouseOverview, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_house_overview, parent, false))

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: HouseOverview) {
        // Both prices are divided by 10000.0 before formatting. For example, a listingPrice of
        // 1,250,000 passes 125.0 to AmountUtil.
        holder.setText(R.id.tv_overview_price, "\$${AmountUtil.formatAmount(data.listingPrice / 10000.0)}万 ≈ ¥${AmountUtil.formatAmount(data.listingPriceCN / 10000.0)}万")
        // A property type missing from houseTypeMap is shown as its raw value.
        holder.setText(R.id.tv_overview_rooms, "${data.bedrooms}室${data.totalBathrooms}卫 · ${data.floorSize}尺² · ${houseTypeMap[data.propertyType] ?: data.propertyType}")
        holder.setText(R.id.tv_overview_address, "${data.address}, ${data.city}, ${data.state} ${data.zipcode}")
        // An empty saleDate means the home is treated as unsold, so the listing date is shown
        // instead of the sale price.
        holder.setText(R.id.tv_overview_sale, if (data.saleDate.isEmpty()) "上市日期 ${data.listingDate}" else "成交价 \$${data.salePrice} (${data.saleDate})")
    }
}
