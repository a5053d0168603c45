/*
 * Binds a CityInfo into a row with the city name, an overview heading built from that name, and
 * one styled tag chip per entry of data.tag, laid out in a FlexboxLayout.
 */
package app.city

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.CityInfo

class CityInfoBinder : BaseItemBinder<CityInfo, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_city_info, parent, false))

    override fun convert(holder: BaseViewHolder, data: CityInfo) {
        holder.setText(R.id.city_name_view, data.name)
            .setText(R.id.overview_view, "${data.name}城市概况")

        val flexLayout = holder.getView<FlexboxLayout>(R.id.flow_layout)
        // A recycled row still holds the previous city's chips, so they are cleared first; without
        // this, tags would pile up across binds. An empty tag list leaves the flex area empty.
        flexLayout.removeAllViews()
        data.tag.forEach {
            //tag标签
            val tagView = TextView(context)
            tagView.text = it
            tagView.textSize = 12f
            tagView.setTextColor(context.getColor(R.color.theme_color))
            tagView.setBackgroundResource(R.drawable.bg_city_tag)
            // The vertical padding reuses the tag_spacing dimension, the same value used below for
            // the gaps between chips.
            tagView.setPadding(
                context.resources.getDimensionPixelOffset(R.dimen.tag_padding_horizontal),
                context.resources.getDimensionPixelOffset(R.dimen.tag_spacing),
                context.resources.getDimensionPixelOffset(R.dimen.tag_padding_horizontal),
                context.resources.getDimensionPixelOffset(R.dimen.tag_spacing)
            )
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only the top and end margins are set, so each chip has a gap above it and after it,
            // including the last chip on a line.
            params.topMargin = context.resources.getDimensionPixelOffset(R.dimen.tag_spacing)
            params.marginEnd = context.resources.getDimensionPixelOffset(R.dimen.tag_spacing)
            tagView.layoutParams = params
            flexLayout.addView(tagView)
        }
    }

}
