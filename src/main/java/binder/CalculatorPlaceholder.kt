/*
 * Item binder for the mortgage-calculator row. It shows the listing price and the monthly HOA
 * exactly as they are stored, with no scaling into 万.
 */
package binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.model.HouseCalculator

/**
 * 房贷计算入口
 */
class CalculatorPlaceholder : BaseItemBinder<HouseCalculator, BaseViewHolder>() {

    /**
     * The row is inflated without attaching to the parent, because the RecyclerView adds it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_house_calculator, parent, false))

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: HouseCalculator) {
        holder.setText(R.id.tv_calculator, "房价 \$${data.listingPrice} · HOA \$${data.hoa}/月")
    }
}
