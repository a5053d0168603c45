/*
 * Summarizes saved searches with one line each for name, price, bedrooms, area and property type.
 * Each format helper turns a saved filter value into a label, and a zero or empty value means no
 * filter, shown as 全部.
 */
package com.melveza.fangdaka.ui.adapter

import android.text.Html
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.SearchSavedInfo
import com.melveza.fangdaka.data.entity.houseTypeMap
import util.toCount

class SearchSavedAdapter(data: ArrayList<SearchSavedInfo>) :
    BaseQuickAdapter<SearchSavedInfo, BaseViewHolder>(R.layout.item_search_saved, data) {

    override fun convert(holder: BaseViewHolder, item: SearchSavedInfo) {
        // Only the part of param_name before the first slash is shown; a name without a slash is
        // shown whole.
        holder.setText(R.id.tv_name, item.param_name.split("/")[0])
            .setText(R.id.tv_saved_price, "价格: " + formatPriceRange(item.param.price_high, item.param.price_low))
            .setText(R.id.tv_room_count, "卧室: " + formatRoomCount(item.param.room_boxs.toCount()))
            .setText(R.id.tv_area_range, "面积: " + formatAreaRange(item.param.area_from, item.param.area_to))
            .setText(R.id.tv_property_type, "类型: " + formatPropertyType(item.param.property_type))
    }

    /**
     * A zero marks an open end: low 50 with high 0 gives $50万以上, and low 50 with high 200 gives
     * $50万-$200万.
     */
    private fun formatPriceRange(priceHigh: Int, priceLow: Int): String {
        return when {
            priceHigh == 0 && priceLow == 0 -> "全部"
            priceHigh == 0 -> "$${priceLow}万以上"
            priceLow == 0 -> "$${priceHigh}万以下"
            else -> "$${priceLow}万-$${priceHigh}万"
        }
    }

    private fun formatRoomCount(roomCount: Int): String {
        return if (roomCount == 0) "全部" else roomCount.toString()
    }

    /**
     * Zero means unbounded, as for the price: areaFrom alone gives 以上, areaTo alone 以下, and both
     * give "areaFrom-areaTo".
     */
    private fun formatAreaRange(areaFrom: Int, areaTo: Int): String {
        return when {
            areaFrom == 0 && areaTo == 0 -> "全部"
            // Html.fromHtml turns the &sup2; entity into a superscript two, so 80 with no upper
            // bound reads 80m²以上.
            areaTo == 0 -> "${areaFrom}${Html.fromHtml("m&sup2;")}以上"
            areaFrom == 0 -> "${areaTo}${Html.fromHtml("m&sup2;")}以下"
            else -> "${areaFrom}${Html.fromHtml("m&sup2;")}-${areaTo}${Html.fromHtml("m&sup2;")}"
        }
    }

    private fun formatPropertyType(type: String?): String? {
        // A null or empty type means no filter; otherwise the label is looked up in houseTypeMap.
        return if (TextUtils.isEmpty(type))
            "全部"
        else
            houseTypeMap[type]
    }
}
