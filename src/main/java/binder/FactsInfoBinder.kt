/*
 * Item binder for the listing facts card. convert builds a two-line summary from the HomeBase
 * fields and sets a description under it.
 */
package binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.response.HomeBase

/**
 * 房源信息：建年、占地、HOA、房产税、车位、MLS 与描述
 */
class FactsInfoBinder : BaseItemBinder<HomeBase, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_house_facts, parent, false))

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: HomeBase) {
        holder.setText(R.id.tv_facts_title, "房源信息")
        holder.setText(R.id.tv_facts, "建造年份 ${data.year_built} · 占地 ${data.lot_size}尺² · HOA \$${data.hoa}/月\n" +
                "房产税 \$${data.tax}/年 · 车位 ${data.parking} · MLS ${data.mls}")
        // ifEmpty shows the English description only when the Chinese one is an empty string.
        holder.setText(R.id.tv_facts_description, data.description_cn.ifEmpty { data.description })
    }
}
