/*
 * Binds CityInfo entries to the home-page city banner pages. Each page gets the Chinese and
 * English names and the city image, loaded with rounded corners.
 */
package com.melveza.fangdaka.ui.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.CityInfo
import com.melveza.fangdaka.databinding.ItemHomeCityBannerBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import me.hgj.jetpackmvvm.base.appContext
import app.util.CornerTransform

class HomeCityBannerAdapter : BaseBannerAdapter<CityInfo>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_city_banner
    }

    override fun bindData(holder: BaseViewHolder<CityInfo>, data: CityInfo?, position: Int, pageSize: Int) {
        val binding = ItemHomeCityBannerBinding.bind(holder.itemView)
        // A null page leaves the bound views as they are. Glide is started with the application
        // context, so the load is tied to the app's lifecycle rather than to one screen's.
        data?.run {
            binding.nameCN.text=name
            binding.nameEN.text=nameEN
            Glide.with(appContext)
                .load(imgSrc)
                .apply(RequestOptions.bitmapTransform(CornerTransform(5)))
                .placeholder(R.mipmap.item_house_default)
                .into(binding.image)
        }

    }
}
