/*
 * Binds a MarketInfo row in a binder adapter: it inflates item_price_trend_info and writes a month
 * title and one summary line.
 */
package trend

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.MarketInfo

/**
 * 市场数据：中位价、在售、上市天数
 */
class PriceTrendInfoBinder : BaseItemBinder<MarketInfo, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_price_trend_info, parent, false))

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: MarketInfo) {
        holder.setText(R.id.tv_trend_info_title, "${data.month}市场数据")
        // The escaped dollar is a literal sign before the price; all three values are printed
        // through their own toString, with no formatting.
        holder.setText(R.id.tv_trend_info, "中位价 \$${data.priceAll} · 在售 ${data.inventory}套 · 平均上市 ${data.daysOnMarket}天")
    }
}
