/*
 * Spaces the cells of a grid RecyclerView: horizontalSpace between columns, verticalSpace between
 * rows, and with includeEdge the same space on the outer edges too.
 */
package com.melveza.fangdaka.app.wighet.recyclerview

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：列间 horizontalSpace、行间 verticalSpace（像素），includeEdge 时四周也留同样的间距
 */
class GridDividerItemDecoration(
    context: Context,
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any other layout manager counts as one column.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        // The column assumes every item takes exactly one span.
        val column = position % spanCount
        if (includeEdge) {
            // Each cell's right plus the next cell's left always adds up to horizontalSpace, even
            // after integer division: 10 over 3 columns gives left|right 10|3, 7|6, 4|10.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount
            outRect.right = (column + 1) * horizontalSpace / spanCount
            if (position < spanCount) outRect.top = verticalSpace
            outRect.bottom = verticalSpace
        } else {
            outRect.left = column * horizontalSpace / spanCount
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
            // Only rows after the first get a top gap, so the grid's top edge gets none.
            if (position >= spanCount) outRect.top = verticalSpace
        }
    }
}
