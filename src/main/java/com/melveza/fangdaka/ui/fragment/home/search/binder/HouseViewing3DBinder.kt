/*
 * Binds the 3D-viewing toggle to the bound item's isViewing3D flag. convert restores the switch
 * from the item and attaches a listener. The listener saves each change into that same item and
 * publishes a copy through the ObservableField passed in by the caller.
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
import com.melveza.fangdaka.data.model.HouseViewing3D

class HouseViewing3DBinder(private val viewing3D: ObservableField<HouseViewing3D>) :
    BaseItemBinder<HouseViewing3D, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_house_viewing_3d, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: HouseViewing3D) {
        val switch = holder.getView<SwitchCompat>(R.id.switch_widget)
        // Applied before the listener is attached, so restoring the state does not run this
        // binding's listener; a reused holder's old one is dropped first.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = data.isViewing3D
        // Inside this lambda, this is the binder, which onViewing3DChecked takes as its binder
        // argument.
        switch.setOnCheckedChangeListener { buttonView, isChecked ->
            onViewing3DChecked(data, this, buttonView, isChecked)
        }
    }

    private fun onViewing3DChecked(data: HouseViewing3D, binder: HouseViewing3DBinder,
                                   buttonView: CompoundButton, isChecked: Boolean) {
        // The item is changed in place, so rebinding the row later shows the state the user last
        // set.
        data.isViewing3D = isChecked
        // A copy is a new reference, and ObservableField.set needs one before it notifies; setting
        // the same mutated item twice would be silent.
        binder.viewing3D.set(data.copy())
    }
}
