/*
 * Binds a CityAnalyze row: it inflates item_price_trend and writes the city title plus three
 * market percentages.
 */
package trend

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.model.CityAnalyze

/**
 * 房价走势：同比、环比
 */
class PriceTrendPlaceholder : BaseItemBinder<CityAnalyze, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_price_trend, parent, false))

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: CityAnalyze) {
        holder.setText(R.id.tv_trend_title, "${data.name}房价走势")
        // Each value is followed only by a percent sign, so its sign comes from the number itself:
        // a rentYoy of -3.5 prints as -3.5%.
        holder.setText(R.id.tv_trend, "房价同比 ${data.market.priceAllYoy}% · 环比 ${data.market.priceAllMom}% · 租金同比 ${data.market.rentYoy}%")
    }
}
