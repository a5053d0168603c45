/*
 * Shows a grid of image URLs where tapping a picture or its indicator toggles that URL in a
 * selection list, and the indicator shows each selected URL's 1-based place in that list. Both
 * click handlers change selectedItems, push that same list into the caller's LiveData, then rebind
 * every row so all order numbers refresh. Each row's height is set in onBindViewHolder.
 */
package com.melveza.fangdaka.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import me.hgj.jetpackmvvm.base.appContext

class ImageGridAdapter(
    data: ArrayList<String>,
    saveList: MutableLiveData<ArrayList<String>>
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_grid_image, data) {

    /**
     * Supplied and observed by the caller; it always receives selectedItems itself, not a copy.
     */
    private val selectedListLiveData: MutableLiveData<ArrayList<String>> = saveList

    /**
     * Kept in tap order, so a removal shifts later numbers down: selecting A, B, C shows 1, 2, 3,
     * and unselecting A leaves B as 1 and C as 2. Matching is by string value, so equal URLs share
     * one state.
     */
    private val selectedItems: ArrayList<String> = arrayListOf()

    // Toggles the item's selection and publishes the updated selection list
    private fun onImageClick(position: Int, view: View) {
        if (selectedItems.contains(data[position])) {
            selectedItems.remove(data[position])
        } else {
            selectedItems.add(data[position])
        }
        selectedListLiveData.value = selectedItems
        // A full refresh is needed because one toggle can change the number shown on every other
        // selected row.
        notifyDataSetChanged()
    }

    private fun onTextClick(
        position: Int,
        view: View
    ) {
        // Same toggle as onImageClick, so tapping the indicator or the picture has the same
        // effect.
        if (selectedItems.contains(data[position])) {
            selectedItems.remove(data[position])
        } else {
            selectedItems.add(data[position])
        }
        selectedListLiveData.value = selectedItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val iv = holder.getView<ImageView>(R.id.iv)
        val indicator = holder.getView<TextView>(R.id.tv)
        // Only the height is set; a 1080 px wide RecyclerView gives 360 px tall cells.
        val imgParams = iv.layoutParams
        // Three cells per row
        imgParams.height = recyclerView.width / 3
        // The captured position is renewed on each rebind, which every toggle triggers through
        // notifyDataSetChanged.
        iv.setOnClickListener {
            onImageClick(position, it)
        }
        indicator.setOnClickListener {
            onTextClick(position, it)
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.apply {
            val tv = getView<TextView>(R.id.tv)

            Glide.with(appContext)
                .load(item)
                .placeholder(R.mipmap.ic_default_picture)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(getView<ImageView>(R.id.iv))

            // Selected items show their 1-based selection order
            if (selectedItems.contains(item)) {
                tv.setBackgroundResource(R.drawable.ic_checked)
                tv.text = (selectedItems.indexOf(item) + 1).toString()
            } else {
                tv.setBackgroundResource(R.drawable.ic_uncheck)
                tv.text = ""
            }
        }

    }
}
