/*
 * A drop-down sort menu with five options at indices 0–4; the chosen option is shown in blue and
 * its index is passed to the caller's listener. selectedIndex is the only state: onCreate colours
 * the option it names, and later taps move the highlight.
 */
package com.melveza.fangdaka.app.wighet.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.melveza.fangdaka.R

class SearchSortPopup(context: Context) : PartShadowPopupView(context), View.OnClickListener {

    private var itemClickListener: ((Int) -> Unit)? = null

    private var selectedIndex = 0

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sort_search
    }

    override fun onCreate() {
        super.onCreate()

        // All five options share this popup's onClick.
        for (i in 0..4) {
            getSortTextView(i).setOnClickListener(this)
        }

        getSortTextView(selectedIndex).setTextColor(context.getColor(R.color.blue))
    }

    fun setSelectedIndex(index: Int) {
        // The stored index is what onCreate reads for the first highlight; show() opens the popup
        // right after.
        this.selectedIndex = index

        show()
    }

    private fun getSortTextView(index: Int): TextView {
        // Any index outside 0–4 falls back to the latest view.
        return when (index) {
            0 -> findViewById(R.id.tv_latest)
            1 -> findViewById(R.id.tv_low_to_high)
            2 -> findViewById(R.id.tv_high_to_low)
            3 -> findViewById(R.id.tv_small_to_large)
            4 -> findViewById(R.id.tv_large_to_small)

            else -> {
                findViewById(R.id.tv_latest)
            }
        }
    }

    override fun onClick(v: View) {
        // Maps the tapped view back to its index; any other id counts as 0. The listener fires
        // even when the same option is tapped again.
        val newSelectedIndex = when (v.id) {
            R.id.tv_low_to_high -> 1
            R.id.tv_high_to_low -> 2
            R.id.tv_small_to_large -> 3
            R.id.tv_large_to_small -> 4

            else -> {
                0
            }
        }

        updateSelection(newSelectedIndex)

        this.itemClickListener?.invoke(newSelectedIndex)
    }

    private fun updateSelection(newSelectedIndex: Int) {
        // Example: with 0 selected, tapping tv_high_to_low sets the latest option back to
        // text_primary, turns the high-to-low option blue and sets selectedIndex to 2.
        if (selectedIndex != newSelectedIndex) {
            getSortTextView(selectedIndex).setTextColor(context.getColor(R.color.text_primary))
            getSortTextView(newSelectedIndex).setTextColor(context.getColor(R.color.blue))
            selectedIndex = newSelectedIndex
        }
    }

    fun setOnItemClickListener(onItemClick: (index: Int) -> Unit) {
        this.itemClickListener = onItemClick
    }
}
