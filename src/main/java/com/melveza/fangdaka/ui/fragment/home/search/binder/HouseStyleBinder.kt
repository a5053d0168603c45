/*
 * Mirrors one HouseStyle item onto five checkboxes and reports each user toggle to a shared
 * ObservableField. convert silences the boxes, applies every flag, then gives all five the same
 * listener, which hands the toggled box to onStyleChecked. That method writes the value into the
 * matching flag of the bound item and publishes a copy. The boxes are independent, so any mix of
 * styles can be selected.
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
import com.melveza.fangdaka.data.model.HouseStyle

class HouseStyleBinder(
        private val houseStyle: ObservableField<HouseStyle>
) : BaseItemBinder<HouseStyle, BaseViewHolder>() {

    /**
     * Routes by button id: unticking the land box sets isLand to false and keeps the other four
     * flags, and the published copy carries all five. An unmatched id publishes an unchanged copy.
     */
    private fun onStyleChecked(
            style: HouseStyle,
            binder: HouseStyleBinder,
            button: CompoundButton,
            z: Boolean
    ) {
        when (button.id) {
            R.id.checkbox_is_single_house -> style.apply { isSingleHouse = z }
            R.id.checkbox_is_apartment -> style.apply { isApartment = z }
            R.id.checkbox_is_town_house -> style.apply { isTownHouse = z }
            R.id.checkbox_is_land -> style.apply { isLand = z }
            R.id.checkbox_is_multi_unit_residential_building -> style.apply { isMultiUnit = z }
        }
        // The copy keeps the stored value separate from the item mutated here. As a new reference,
        // it always passes ObservableField's reference check, so each toggle notifies.
        binder.houseStyle.set(style.copy())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_house_style, parent, false)
        return BaseViewHolder(view)
    }

    /**
     * Every flag is applied, so a false flag unchecks its box; a reused holder's old listeners are
     * dropped first.
     */
    override fun convert(holder: BaseViewHolder, data: HouseStyle) {
        // This must come before the isChecked writes, since changing a box's state fires its
        // listener, which would write the value back into data and publish during binding.
        holder.getView<CheckBox>(R.id.checkbox_is_single_house).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.checkbox_is_apartment).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.checkbox_is_town_house).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.checkbox_is_land).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.checkbox_is_multi_unit_residential_building).setOnCheckedChangeListener(null)
        data.run {
            holder.getView<CheckBox>(R.id.checkbox_is_single_house).isChecked = isSingleHouse
            holder.getView<CheckBox>(R.id.checkbox_is_apartment).isChecked = isApartment
            holder.getView<CheckBox>(R.id.checkbox_is_town_house).isChecked = isTownHouse
            holder.getView<CheckBox>(R.id.checkbox_is_land).isChecked = isLand
            holder.getView<CheckBox>(R.id.checkbox_is_multi_unit_residential_building).isChecked = isMultiUnit
        }
        // Captures this data item, so the holder's boxes edit whichever item was bound last.
        val listener =
                CompoundButton.OnCheckedChangeListener { r, z -> onStyleChecked(data, this, r, z) }
        holder.getView<CheckBox>(R.id.checkbox_is_single_house).setOnCheckedChangeListener(listener)
        holder.getView<CheckBox>(R.id.checkbox_is_apartment).setOnCheckedChangeListener(listener)
        holder.getView<CheckBox>(R.id.checkbox_is_town_house).setOnCheckedChangeListener(listener)
        holder.getView<CheckBox>(R.id.checkbox_is_land).setOnCheckedChangeListener(listener)
        holder.getView<CheckBox>(R.id.checkbox_is_multi_unit_residential_building).setOnCheckedChangeListener(
                listener
        )
    }
}
