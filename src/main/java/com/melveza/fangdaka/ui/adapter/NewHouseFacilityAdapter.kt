package com.melveza.fangdaka.ui.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.Facility

/**
 * Binds only each Facility's name into R.id.tv. The base adapter is given layout id 0.
 */
class NewHouseFacilityAdapter protected constructor() :
    BaseQuickAdapter<Facility, BaseViewHolder>(0) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Facility) {
        holder.setText(R.id.tv, item.name)
    }

}
