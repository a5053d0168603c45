/*
 * Binds an ArticleInfo into one row of a multi-type list. The row layout is inflated once per view
 * holder, and each bind sets the title and starts a Glide load of the picture into the cover view
 * with rounded corners.
 */
package app.city

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.ArticleInfo
import com.melveza.fangdaka.databinding.LayoutCityArticleBinding
import app.util.CornerTransform
import me.hgj.jetpackmvvm.base.appContext

class ArticleBinder : BaseItemBinder<ArticleInfo, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_city_article, parent, false))

    override fun convert(holder: BaseViewHolder, data: ArticleInfo) {
        LayoutCityArticleBinding.bind(holder.itemView).run {
            titleView.text = data.title
            // Glide is tied to the application context, so the request follows the app's lifecycle
            // rather than the screen's. The placeholder fills the cover view while the picture
            // loads.
            Glide.with(appContext)
                .load(data.picture)
                .apply(RequestOptions.bitmapTransform(CornerTransform(5)))
                .placeholder(R.mipmap.iv_image_default)
                .into(coverView)
        }
    }

}
