/*
 * Item binder for the nearby-homes card. On each bind it rebuilds one TextView row per house in a
 * LinearLayout, and each row hands its house to the click callback passed in at construction.
 */
package binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import android.widget.LinearLayout
import android.widget.TextView
import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.data.model.HouseNear
import util.AmountUtil

/**
 * 周边房源：每套一行，点击打开该房源
 */
class NearBinder(private val onHouseClick: (HouseInfo) -> Unit) : BaseItemBinder<HouseNear, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_house_near, parent, false))

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: HouseNear) {
        holder.setText(R.id.tv_near_title, "周边房源")
        val container = holder.getView<LinearLayout>(R.id.ll_near_houses)
        // The holder is reused across binds, so the old rows are cleared first; without this, the
        // rows would pile up on every rebind.
        container.removeAllViews()
        data.houses.forEach { house ->
            container.addView(TextView(context).apply {
                // The price is shown in 万. For example, a listingPrice of 980,000 passes 98.0 to
                // AmountUtil.
                text = "${house.address}, ${house.city} · \$${AmountUtil.formatAmount(house.listingPrice / 10000.0)}万"
                // The padding values are raw pixels, not dp.
                setPadding(0, 12, 0, 12)
                setOnClickListener { onHouseClick(house) }
            })
        }
    }
}
