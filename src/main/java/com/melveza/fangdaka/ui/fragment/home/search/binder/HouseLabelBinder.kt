/*
 * Keeps five independent checkboxes and a shared ObservableField of HouseLabel in step for one
 * list item. convert silences the boxes, writes each flag to its box, then attaches one listener.
 * A user toggle goes through onLabelChecked, which sets the matching flag on the bound item in
 * place and publishes a copy. After every toggle, the bound item and the published value carry the
 * same flags.
 */
package com.melveza.fangdaka.ui.fragment.home.search.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.databinding.ObservableField

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.model.HouseLabel

class HouseLabelBinder(
        private val label: ObservableField<HouseLabel>
) : BaseItemBinder<HouseLabel, BaseViewHolder>() {

    /**
     * Picks the flag by the button's id, so ticking the mountain-view box sets isMountainView to
     * true and leaves the other four flags as they were. An id outside the when changes nothing
     * but still publishes.
     */
    private fun onLabelChecked(
            data: HouseLabel,
            binder: HouseLabelBinder,
            button: CompoundButton,
            z: Boolean
    ) {
        when (button.id) {
            R.id.checkbox_has_water_feature -> data.apply { isWaterFeature = z }
            R.id.checkbox_has_mountain_view -> data.apply { isMountainView = z }
            R.id.checkbox_is_basement -> data.apply { isBasement = z }
            R.id.checkbox_has_private_swimming_pool -> data.apply { isPrivateSwimmingPool = z }
            R.id.checkbox_has_community_swimming_pool -> data.apply { isCommunitySwimmingPool = z }
        }
        // ObservableField.set notifies only when handed a different reference than it holds, and a
        // fresh copy always is one, so every toggle reaches observers. The stored value is also
        // never the item this binder keeps mutating.
        binder.label.set(data.copy())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_house_label, parent, false)
        return BaseViewHolder(view)
    }

    /**
     * Every flag is applied, so a reset to defaults unchecks the boxes of a reused holder; its old
     * listeners are dropped first.
     */
    override fun convert(holder: BaseViewHolder, data: HouseLabel) {
        // Listeners are removed first because changing isChecked fires a box's listener, which
        // would rewrite data and publish during binding.
        holder.getView<CheckBox>(R.id.checkbox_has_water_feature).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.checkbox_has_mountain_view).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.checkbox_is_basement).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.checkbox_has_private_swimming_pool).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.checkbox_has_community_swimming_pool).setOnCheckedChangeListener(null)
        data.run {
            holder.getView<CheckBox>(R.id.checkbox_has_water_feature).isChecked = isWaterFeature
            holder.getView<CheckBox>(R.id.checkbox_has_mountain_view).isChecked = isMountainView
            holder.getView<CheckBox>(R.id.checkbox_is_basement).isChecked = isBasement
            holder.getView<CheckBox>(R.id.checkbox_has_private_swimming_pool).isChecked = isPrivateSwimmingPool
            holder.getView<CheckBox>(R.id.checkbox_has_community_swimming_pool).isChecked = isCommunitySwimmingPool
        }
        // The one listener captures this data item, and the next bind replaces it, so the holder
        // then edits its new item.
        val listener =
                CompoundButton.OnCheckedChangeListener { v, z -> onLabelChecked(data, this, v, z) }
        holder.getView<CheckBox>(R.id.checkbox_has_water_feature).setOnCheckedChangeListener(listener)
        holder.getView<CheckBox>(R.id.checkbox_has_mountain_view).setOnCheckedChangeListener(listener)
        holder.getView<CheckBox>(R.id.checkbox_is_basement).setOnCheckedChangeListener(listener)
        holder.getView<CheckBox>(R.id.checkbox_has_private_swimming_pool).setOnCheckedChangeListener(
                listener
        )
        holder.getView<CheckBox>(R.id.checkbox_has_community_swimming_pool).setOnCheckedChangeListener(
                listener
        )
    }
}
