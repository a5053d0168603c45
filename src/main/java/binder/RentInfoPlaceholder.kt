/*
 * Item binder for the rent card. It shows the monthly rent estimate and a yearly return percentage
 * computed from rent, HOA and listing price.
 */
package binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.model.HouseRent

/**
 * 租金估算与回报率，出租服务入口
 */
class RentInfoPlaceholder : BaseItemBinder<HouseRent, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_house_rent, parent, false))

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: HouseRent) {
        holder.setText(R.id.tv_rent, "预估租金 \$${data.rentEstimate}/月")
        // 年净租金（租金减 HOA）除以房价
        val roi = if (data.listingPrice > 0) (data.rentEstimate - data.hoa) * 12 * 100.0 / data.listingPrice else 0.0
        // The result is formatted to two decimals, so 3.12 is shown as "3.12%".
        holder.setText(R.id.tv_rent_roi, "租金回报率 ${String.format("%.2f", roi)}%")
    }
}
