/*
 * Binds HouseThemeInfo entries to theme rows, each with a bracketed title and a rounded image
 * loaded through Glide using the application context.
 */
package com.melveza.fangdaka.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.HouseThemeInfo
import me.hgj.jetpackmvvm.base.appContext
import app.util.CornerTransform

class HomeThemeAdapter(data: ArrayList<HouseThemeInfo>) :
    BaseQuickAdapter<HouseThemeInfo, BaseViewHolder>(R.layout.item_home_theme, data) {

    /**
     * 实现抽象方法
     */
    override fun convert(holder: BaseViewHolder, item: HouseThemeInfo) {
        // The name goes in 【】 brackets before the title, so a name "A" and a title "B" give
        // "【A】B".
        holder.setText(R.id.itemHomeThemeTitle, "【${item.name}】${item.title}")

        // The placeholder house image is shown while the theme image loads.
        Glide.with(appContext)
            .load(item.imgSrc)
            .apply(RequestOptions.bitmapTransform(CornerTransform(5)))
            .placeholder(R.mipmap.item_house_default)
            .into(holder.getView<ImageView>(R.id.itemHomeHouseImage))
    }
}
