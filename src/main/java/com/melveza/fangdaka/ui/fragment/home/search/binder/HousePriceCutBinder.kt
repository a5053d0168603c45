/*
 * Binds the price-cut toggle to the bound item's isPriceCut flag. convert restores the switch from
 * the item and installs a listener. The listener writes the new state back into that item and
 * publishes a copy through the caller's ObservableField.
 */
package com.melveza.fangdaka.ui.fragment.home.search.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.ObservableField
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.model.HousePriceCut

class HousePriceCutBinder(private val priceCut: ObservableField<HousePriceCut>) :
    BaseItemBinder<HousePriceCut, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_house_price_cut, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: HousePriceCut) {
        val switch = holder.getView<SwitchCompat>(R.id.switch_widget)
        // The state is set before the listener is attached, so restoring it does not run this
        // binding's listener; a reused holder's old one is dropped first.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = data.isPriceCut
        // Here this is the binder, passed on so onPriceCutChecked can reach priceCut.
        switch.setOnCheckedChangeListener { buttonView, isChecked ->
            onPriceCutChecked(data, this, buttonView, isChecked)
        }
    }

    private fun onPriceCutChecked(data: HousePriceCut, binder: HousePriceCutBinder,
                                  buttonView: CompoundButton, isChecked: Boolean) {
        // The item is mutated in place, so the list's own copy keeps the state for later rebinds.
        data.isPriceCut = isChecked
        // ObservableField.set fires only for a different reference. The copy ensures every toggle
        // notifies, including one that reverts an earlier change.
        binder.priceCut.set(data.copy())
    }
}
