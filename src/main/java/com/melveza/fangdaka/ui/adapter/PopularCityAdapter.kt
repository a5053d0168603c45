/*
 * Binds each CityInfo into an item_popular_city row: Chinese and English names set through chained
 * setText calls, then a corner-rounded image with a default placeholder.
 */
package com.melveza.fangdaka.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.CityInfo
import me.hgj.jetpackmvvm.base.appContext
import app.util.CornerTransform

class PopularCityAdapter(data: ArrayList<CityInfo>) :
    BaseQuickAdapter<CityInfo, BaseViewHolder>(R.layout.item_popular_city, data) {

    override fun convert(holder: BaseViewHolder, item: CityInfo) {
        holder.setText(
            R.id.name_cn,
            item.name
        ).setText(
            R.id.name_en,
            item.nameEN
        )

        // Loading through appContext ties the request to the application's lifecycle rather than
        // the hosting screen's.
        Glide.with(appContext)
            .load(item.imgSrc)
            .apply(
                RequestOptions.bitmapTransform(CornerTransform(5))
            )
            .placeholder(R.mipmap.ic_default_picture)
            .into(holder.getView<ImageView>(R.id.iv))
    }

}
