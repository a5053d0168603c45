/*
 * Shows a Population in a paged banner with an indicator. The banner is fed a list holding the
 * same Population three times, so it has three pages of identical data.
 */
package app.city

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.Population
import com.melveza.fangdaka.databinding.LayoutCityPopulationBinding
import com.melveza.fangdaka.ui.adapter.PopulationBannerAdapter

class PopulationBinder : BaseItemBinder<Population, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_city_population, parent, false))

    override fun convert(holder: BaseViewHolder, data: Population) {
        LayoutCityPopulationBinding.bind(holder.itemView).run {
            val arrayList: ArrayList<Population> = ArrayList()
            arrayList.add(data)
            arrayList.add(data)
            arrayList.add(data)

            bannerIndicator.apply {
                setNormalColor(context.getColor(R.color.indicator_normal_color))
                setCheckedColor(context.getColor(R.color.theme_color))
            }
            populationBanner.apply {
                // Each bind resets the banner to the first page. The indicator and the adapter are
                // attached before create receives the three-item list.
                currentItem = 0
                setOffScreenPageLimit(2)
                setIndicatorView(bannerIndicator)
                adapter = PopulationBannerAdapter()
                create(arrayList)
            }
        }
    }

}
