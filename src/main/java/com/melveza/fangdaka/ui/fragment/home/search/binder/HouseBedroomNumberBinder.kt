/*
 * Shows the bedroom-count filter as six independent check boxes: 0, 1, 2, 3, 4, and 5 and above.
 * Each box maps to one boolean flag on the bound item, so several counts can be chosen at once.
 * convert builds one shared listener and detaches the holder's old listeners. It then restores
 * every box from the item and attaches the shared listener to all six. Each toggle updates a
 * single flag and publishes a copy of the whole item through the ObservableField supplied by the
 * caller.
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
import com.melveza.fangdaka.data.model.HouseBedroomNumber

class HouseBedroomNumberBinder(private val bedroomNumber: ObservableField<HouseBedroomNumber>) :
    BaseItemBinder<HouseBedroomNumber, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_house_bedroom, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: HouseBedroomNumber) {
        // One listener serves all six boxes and picks the flag by the view id. For example,
        // checking number_checkbox_2 sets data.is2 = true and leaves the other flags as they were.
        val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            when (buttonView.id) {
                R.id.number_checkbox_0 -> data.is0 = isChecked
                R.id.number_checkbox_1 -> data.is1 = isChecked
                R.id.number_checkbox_2 -> data.is2 = isChecked
                R.id.number_checkbox_3 -> data.is3 = isChecked
                R.id.number_checkbox_4 -> data.is4 = isChecked
                R.id.number_checkbox_5_and_above -> data.is5AndAbove = isChecked
            }
            // This runs after the when for any id, even one not listed, so each toggle publishes
            // the whole item. A copy is a new reference, which ObservableField.set needs before it
            // notifies.
            bedroomNumber.set(data.copy())
        }

        // Every flag is applied, so a reset to defaults unchecks the boxes; a reused holder's old
        // listeners are dropped first.
        holder.getView<CheckBox>(R.id.number_checkbox_0).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.number_checkbox_1).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.number_checkbox_2).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.number_checkbox_3).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.number_checkbox_4).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.number_checkbox_5_and_above).setOnCheckedChangeListener(null)
        // The listeners are null while these assignments run. Otherwise setting isChecked would
        // fire a listener from a reused holder's earlier bind, which would write into that earlier
        // item and publish it.
        holder.getView<CheckBox>(R.id.number_checkbox_0).isChecked = data.is0
        holder.getView<CheckBox>(R.id.number_checkbox_1).isChecked = data.is1
        holder.getView<CheckBox>(R.id.number_checkbox_2).isChecked = data.is2
        holder.getView<CheckBox>(R.id.number_checkbox_3).isChecked = data.is3
        holder.getView<CheckBox>(R.id.number_checkbox_4).isChecked = data.is4
        holder.getView<CheckBox>(R.id.number_checkbox_5_and_above).isChecked = data.is5AndAbove

        // The listeners are attached only after all six states are restored, so only later user
        // toggles reach this binding's data.
        holder.getView<CheckBox>(R.id.number_checkbox_0).setOnCheckedChangeListener(checkedChangeListener)
        holder.getView<CheckBox>(R.id.number_checkbox_1).setOnCheckedChangeListener(checkedChangeListener)
        holder.getView<CheckBox>(R.id.number_checkbox_2).setOnCheckedChangeListener(checkedChangeListener)
        holder.getView<CheckBox>(R.id.number_checkbox_3).setOnCheckedChangeListener(checkedChangeListener)
        holder.getView<CheckBox>(R.id.number_checkbox_4).setOnCheckedChangeListener(checkedChangeListener)
        holder.getView<CheckBox>(R.id.number_checkbox_5_and_above).setOnCheckedChangeListener(checkedChangeListener)
    }
}
