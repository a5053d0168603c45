/*
 * Shows theme cards: Glide loads each item's image into iv with CornerTransform(5) as its bitmap
 * transformation, and the name, title and describe fields fill the three text views.
 */
package com.melveza.fangdaka.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.HouseThemeInfo
import app.util.CornerTransform

/**
 *Describe: 主题
 */
class ThemeAdapter(data: ArrayList<HouseThemeInfo>) :
    BaseQuickAdapter<HouseThemeInfo, BaseViewHolder>(2131493197, data) {

    override fun convert(holder: BaseViewHolder, item: HouseThemeInfo) {
        val ivTheme = holder.getView<ImageView>(R.id.iv)
        // Glide loads the image asynchronously, so the text views below are usually filled before
        // the image appears.
        Glide.with(context)
            .load(item.imgSrc)
            .apply(RequestOptions.bitmapTransform(CornerTransform(5)))
            .Z(2131624027)
            .into(ivTheme)
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_describe, item.describe)
    }
}
