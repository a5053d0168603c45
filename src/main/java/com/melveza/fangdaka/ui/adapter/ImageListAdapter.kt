/*
 * Lists images at their original size and opens a full-screen viewer from the tapped one. convert
 * loads each URL as a bitmap, and onBindViewHolder wires a tap that hands XPopup the tapped view,
 * its position and all URLs.
 */
package com.melveza.fangdaka.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.melveza.fangdaka.R
import me.hgj.jetpackmvvm.base.appContext

class ImageListAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_list, data) {

    private fun showImagePreview(helper: BaseViewHolder, imageView: ImageView, position: Int, view: View) {
        XPopup.Builder(helper.itemView.context)
            .asImageViewer(imageView, position, data.toList(), false, true, -1, -1, SizeUtils.dp2px(10f),
                false, Color.rgb(32, 36, 46), null, SmartGlideImageLoader(R.mipmap.ic_default_picture), null)
            .show()
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val imageView = holder.getView<ImageView>(R.id.iv)
        imageView.setOnClickListener {
            showImagePreview(holder, imageView, position, it)
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.apply {
            // The application context ties the request to the app's lifecycle, not to the hosting
            // screen.
            Glide.with(appContext).asBitmap().load(item)
                .placeholder(R.mipmap.ic_default_picture)
                .error(R.mipmap.ic_default_picture)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(
                    getView<ImageView>(R.id.iv)
                )
        }
    }
}
