/*
 * Binds each NewHouseInfo into an item_new_house row through view binding: preview image, status
 * badge, name, address, property type, developer, price and optional tags. Every field is set on
 * each bind, including the tag strip's visibility, so recycled rows carry nothing over.
 */
package com.melveza.fangdaka.ui.adapter

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.NewHouseInfo
import com.melveza.fangdaka.data.entity.houseTypeMap
import com.melveza.fangdaka.data.entity.priceText
import com.melveza.fangdaka.data.entity.setTags
import com.melveza.fangdaka.databinding.ItemNewHouseBinding
import app.util.CornerTransform

class NewHouseAdapter(data: ArrayList<NewHouseInfo>) :
    BaseQuickAdapter<NewHouseInfo, BaseViewHolder>(R.layout.item_new_house, data) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: NewHouseInfo) {

        val binding = ItemNewHouseBinding.bind(holder.itemView)
        Glide.with(context).load(item.preview)
            .apply(
                RequestOptions.bitmapTransform(CornerTransform(5))
            )
            .placeholder(R.mipmap.ic_default_picture)
            .into(binding.ivPreview)

        // Only the exact string "已售" is shown as is and gets the gray badge; any other status,
        // empty included, reads "在售" with the primary badge.
        binding.tvStatus.text = if (item.status == "已售") item.status else "在售"

        binding.tvStatus.setBackgroundResource(if (item.status == "已售") R.drawable.shape_corner_10_solid_gray_0d else R.drawable.shape_corner_10_solid_primary_0d)

        binding.tvName.text = item.name

        binding.tvAddress.text = "${item.address}, ${item.city}, ${item.state} ${item.zipcode}"

        // A property_type missing from houseTypeMap yields null, which TextView shows as empty
        // text.
        binding.tvType.text = houseTypeMap[item.property_type]

        binding.tvDeveloper.text = item.developer

        // With min_price and max_price both 500000 one price is shown; with max_price 800000 the
        // two are joined by "-"; a min_price of 0 or less shows "未报价" whatever max_price is.
        binding.tvPrice.text = if (item.min_price > 0) {
            if (item.min_price == item.max_price) {
                priceText(item.min_price, textSize = 22)
            } else {
                SpannableStringBuilder()
                    .append(priceText(item.min_price, textSize = 22))
                    .append("-")
                    .append(priceText(item.max_price, textSize = 22))
            }
        } else "未报价"
        if (item.tag.isNotEmpty()) {
            binding.tags.visibility = View.VISIBLE
            setTags(
                context,
                binding.tags,
                item.tag
            )
        } else {
            binding.tags.visibility = View.GONE
        }

    }
}
