/*
 * Pads each item with half of leftRight on both sides and topBottom below it; the top is never set
 * here.
 */
package com.melveza.fangdaka.app.wighet.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around each item: leftRight split over both sides, topBottom below it.
 */
class SpaceItemDecoration(private val leftRight: Int, private val topBottom: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Odd values lose a pixel: leftRight 5 gives 2 on each side.
        outRect.left = leftRight / 2
        outRect.right = leftRight / 2
        outRect.bottom = topBottom
    }
}
