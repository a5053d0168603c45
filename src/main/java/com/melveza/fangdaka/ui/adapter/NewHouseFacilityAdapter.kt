/*
 * Lists facilities by name; no data is passed at construction, so rows appear only once items are
 * given to the base adapter.
 */
package com.melveza.fangdaka.ui.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.Facility

/**
 * Binds only each Facility's name into R.id.tv of an item_history row.
 */
class NewHouseFacilityAdapter :
    BaseQuickAdapter<Facility, BaseViewHolder>(R.layout.item_history) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Facility) {
        holder.setText(R.id.tv, item.name)
    }

}
