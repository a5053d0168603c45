/*
 * Fills a monthly market-data row from a MarketInfo: four change percentages for price and rent,
 * plus the price and the sold, inventory and days-on-market figures. Each percentage gets its
 * color and arrow from its sign. getPriceColor and getArrowDrawable use the same sign test, so the
 * text color and the arrow agree for any positive or negative value.
 */
package app.city

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.MarketInfo
import com.melveza.fangdaka.databinding.LayoutCityMarketDataBinding
import app.util.NumberFormatter

class MarketDataBinder : BaseItemBinder<MarketInfo, BaseViewHolder>() {

    @ColorInt
    private fun getPriceColor(value: Double): Int {
        // NaN fails both the positive test and the zero test, so it falls through to the decrease
        // color.
        return when {
            value > 0 -> {
                context.getColor(R.color.price_increase_color)
            }
            value == 0.0 -> {
                context.getColor(R.color.text_dark)
            }
            else -> {
                context.getColor(R.color.price_decrease_color)
            }
        }
    }

    @DrawableRes
    private fun getArrowDrawable(value: Double) =
        if (value > 0) R.mipmap.ic_arrow_up else if (value < 0) R.mipmap.ic_arrow_down else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_city_market_data, parent, false))

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: MarketInfo) {
        LayoutCityMarketDataBinding.bind(holder.itemView).run {
            titleView.text = "${data.month}市场数据"

            priceYoyView.apply {
                // The raw value keeps its sign, so -2.3 reads as -2.3% in the decrease color with
                // a down arrow.
                text = "${data.priceAllYoy}%"
                setTextColor(getPriceColor(data.priceAllYoy))
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, getArrowDrawable(data.priceAllYoy), 0)
            }

            priceMomView.apply {
                text = "${data.priceAllMom}%"
                setTextColor(getPriceColor(data.priceAllMom))
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, getArrowDrawable(data.priceAllMom), 0)
            }

            rentYoyView.apply {
                text = "${data.rentYoy}%"
                setTextColor(getPriceColor(data.rentYoy))
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, getArrowDrawable(data.rentYoy), 0)
            }

            rentMomView.apply {
                text = "${data.rentMom}%"
                setTextColor(getPriceColor(data.rentMom))
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, getArrowDrawable(data.rentMom), 0)
            }

            // The leading dollar sign is literal text placed before the NumberFormatter output.
            priceView.text = "$${NumberFormatter.format(data.priceAll)}"

            // This field is always set to a dash, whatever the MarketInfo holds.
            emptyValueView.text = "-"
            soldView.text = "${data.sold}"
            inventoryView.text = "${data.inventory}"
            daysOnMarketView.text = "${data.daysOnMarket}"
        }
    }

}
