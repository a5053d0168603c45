/*
 * Binds a MetroInfo into a row showing its nameCN and an image loaded by Glide from imgSrc with
 * rounded corners, in the same way as the article row.
 */
package app.city

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.MetroInfo
import com.melveza.fangdaka.databinding.LayoutCityMetroBinding
import app.util.CornerTransform
import me.hgj.jetpackmvvm.base.appContext

class MetroBinder : BaseItemBinder<MetroInfo, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_city_metro, parent, false))

    override fun convert(holder: BaseViewHolder, data: MetroInfo) {
        LayoutCityMetroBinding.bind(holder.itemView).run {
            nameView.text = data.nameCN
            // Loading with the application context ties the request to the app rather than the
            // screen, and the placeholder fills imageView while the image loads.
            Glide.with(appContext)
                .load(data.imgSrc)
                .apply(RequestOptions.bitmapTransform(CornerTransform(5)))
                .placeholder(R.mipmap.iv_image_default)
                .into(imageView)
        }

    }

}
