/*
 * Binds each HomeType into an item_new_house_type row through view binding: rounded preview, name,
 * a rooms, bathrooms, area and floor line, a starting price and a status badge.
 */
package com.melveza.fangdaka.ui.adapter

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.HomeType
import com.melveza.fangdaka.data.entity.priceText
import com.melveza.fangdaka.databinding.ItemNewHouseTypeBinding
import app.util.CornerTransform
import app.util.NumberFormatter

class NewHouseTypeAdapter(data: ArrayList<HomeType>) :
    BaseQuickAdapter<HomeType, BaseViewHolder>(R.layout.item_new_house_type, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: HomeType) {
        val binding = ItemNewHouseTypeBinding.bind(holder.itemView)
        Glide.with(context).load(item.preview)
            .apply(
                RequestOptions.bitmapTransform(CornerTransform(5))
            )
            .placeholder(R.mipmap.ic_default_picture)
            .into(binding.ivPreview)

        binding.tvName.text = item.name
        // Only min_area is shown, passed through NumberFormatter.wrapNumberWithChinese; the
        // bedroom count comes from max_bedroom.
        binding.tvInfo.text =
            "${item.max_bedroom}室 ${item.bathroom}卫 ${NumberFormatter.wrapNumberWithChinese(item.min_area.toDouble())}呎 ${item.floor}层"

        // A min_price of 0 or less shows "未报价"; otherwise the price gets a "$" prefix and a "起"
        // suffix.
        binding.tvPrice.text =
            if (item.min_price > 0) "$" + priceText(item.min_price) + "起" else "未报价"

        // Same rule as the new-house list: only the exact "已售" keeps its text and the gray badge.
        binding.tvStatus.text = if (item.status == "已售") item.status else "在售"
        binding.tvStatus.setBackgroundResource(if (item.status == "已售") R.drawable.shape_corner_10_solid_gray_0d else R.drawable.shape_corner_10_solid_primary_0d)
    }

}
