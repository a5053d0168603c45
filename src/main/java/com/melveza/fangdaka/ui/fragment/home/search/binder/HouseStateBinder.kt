/*
 * Presents one HouseState as a single choice spread over two radio groups: the state group maps to
 * positions 0 to 2 and the other group to position 3. convert restores checkedPosition, then
 * attaches a listener to each group. A check in either group clears the other, stores the new
 * position on the bound item in place and publishes a copy to the shared ObservableField.
 */
package com.melveza.fangdaka.ui.fragment.home.search.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.databinding.ObservableField

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.model.HouseState

class HouseStateBinder(
        private val houseState: ObservableField<HouseState>
) : BaseItemBinder<HouseState, BaseViewHolder>() {

    /**
     * group2 is the group to clear, and group is the one that fired. Tapping the recommended
     * button stores 1, clears the other group and publishes. A clear callback with -1 keeps the
     * old position but still publishes a copy.
     */
    private fun onHouseStateChecked(
            group2: RadioGroup,
            state: HouseState,
            binder: HouseStateBinder,
            group: RadioGroup,
            checkedId: Int
    ) {
        // -1 is what RadioGroup reports on a clear, so the lookup runs only for a real button.
        if (checkedId != -1) {
            val r = group.findViewById<RadioButton>(checkedId)
            if (r.isChecked) {
                group2.clearCheck()
            }
        }
        when (checkedId) {
            R.id.radio_button_house_state_not_recommended -> state.checkedPosition = 0
            R.id.radio_button_house_state_recommended -> state.checkedPosition = 1
            R.id.radio_button_house_state_high_recommended -> state.checkedPosition = 2
        }
        binder.houseState.set(state.copy())
    }

    private fun onOtherStateChecked(
            group1: RadioGroup,
            state: HouseState,
            group: RadioGroup,
            checkedId: Int
    ) {
        // When the other button is checked, the state group is cleared first, and its listener
        // publishes the old position. The lines below then store 3 and publish again.
        if (checkedId != -1) {
            val r = group.findViewById<RadioButton>(checkedId)
            if (r.isChecked) {
                group1.clearCheck()
            }
        }
        if (checkedId == R.id.radio_button_other) {
            state.checkedPosition = 3
            houseState.set(state.copy())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_house_state, parent, false)
        return BaseViewHolder(view)
    }

    /**
     * Restores the stored position before the listeners are attached, so the restore neither
     * clears the other group nor publishes; a reused holder's old listeners are dropped first.
     */
    override fun convert(holder: BaseViewHolder, data: HouseState) {
        val group = holder.getView<RadioGroup>(R.id.radio_group_state)
        val group1 = holder.getView<RadioGroup>(R.id.radio_group_other)
        group.setOnCheckedChangeListener(null)
        group1.setOnCheckedChangeListener(null)
        data.apply {
            when (checkedPosition) {
                0 -> group.check(R.id.radio_button_house_state_not_recommended)
                1 -> group.check(R.id.radio_button_house_state_recommended)
                2 -> group.check(R.id.radio_button_house_state_high_recommended)
                3 -> group1.check(R.id.radio_button_other)
                else -> {
                    // A position outside 0 to 3 leaves both groups empty.
                    group.clearCheck()
                    group1.clearCheck()
                }
            }
        }
        group.setOnCheckedChangeListener { r, i -> onHouseStateChecked(group1, data, this, r, i) }
        group1.setOnCheckedChangeListener { r, i -> onOtherStateChecked(group, data, r, i) }
    }
}
