/*
 * Item binder for the city card in a multi-type list. onCreateViewHolder inflates the row without
 * attaching it, because the RecyclerView attaches it itself. convert then writes a fixed title and
 * the city's description into the row.
 */
package binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.model.HouseCityInfo

/**
 * 所在城市简介，城市详情入口
 */
class AreaInfoBinder : BaseItemBinder<HouseCityInfo, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_house_area, parent, false))

    override fun convert(holder: BaseViewHolder, data: HouseCityInfo) {
        holder.setText(R.id.tv_area_title, "所在城市")
        holder.setText(R.id.tv_area_describe, data.describe)
    }
}
