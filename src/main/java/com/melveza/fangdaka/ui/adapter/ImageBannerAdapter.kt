/*
 * Shows a banner of images loaded from strings and reports a tap on any page to one optional
 * callback, set through setClickListener.
 */
package com.melveza.fangdaka.ui.adapter

import android.view.View
import callback.ClickCallback
import com.bumptech.glide.Glide
import com.melveza.fangdaka.R
import com.melveza.fangdaka.databinding.ItemImageBannerBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import me.hgj.jetpackmvvm.base.appContext

class ImageBannerAdapter : BaseBannerAdapter<String>() {

    /**
     * Stays null until setClickListener runs, so taps made before then do nothing.
     */
    private var clickListener: ClickCallback<Unit>? = null

    private fun invokeClick(view: View){
        clickListener?.invoke()
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_image_banner
    }


    override fun bindData(holder: BaseViewHolder<String>, data: String?, position: Int, pageSize: Int) {
        val binding = ItemImageBannerBinding.bind(holder.itemView)
        // The page click is wired before the null check, so even a page with no image reacts to
        // taps. The listener is read at tap time, so setting it after binding still takes effect.
        binding.root.setOnClickListener {
            invokeClick(it)
        }
        data?.run {
            Glide.with(appContext)
                .load(this)
                .placeholder(R.mipmap.item_house_default)
                .into(binding.image)
        }
    }

    fun setClickListener(click: ClickCallback<Unit>) {
        this.clickListener = click
    }
}
