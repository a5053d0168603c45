/*
 * Drives the guide banner pages, where each page's data is an Int from 1 to 3 that picks its image
 * and its button label. The button on every page calls the single onBtnClick callback passed to
 * the constructor, so the host decides what skipping or starting does.
 */
package com.melveza.fangdaka.ui.adapter

import android.view.View
import callback.ClickCallback
import com.bumptech.glide.Glide
import com.melveza.fangdaka.R
import com.melveza.fangdaka.databinding.ItemGuideBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class GuideBannerAdapter(private val onBtnClick: ClickCallback<Unit>) :
    BaseBannerAdapter<Int>() {

    private fun invokeBtnClick(view: View){
        onBtnClick.invoke()
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_guide
    }


    override fun bindData(holder: BaseViewHolder<Int>, data: Int?, position: Int, pageSize: Int) {
        val binding = ItemGuideBinding.bind(holder.itemView)

        // Pages 1 and 2 show the 跳过 label and page 3 shows 立即体验, each with its own guide image.
        // Any other value leaves the bound views unchanged.
        when (data) {
            1 -> {
                binding.btn.text ="跳过"
                Glide.with(binding.image)
                    .load(R.mipmap.guide_img_1)
                    .into(binding.image)
            }
            2 -> {
                binding.btn.text ="跳过"
                Glide.with(binding.image)
                    .load(R.mipmap.guide_img_2)
                    .into(binding.image)
            }
            3 -> {
                binding.btn.text ="立即体验"
                Glide.with(binding.image)
                    .load(R.mipmap.guide_img_3)
                    .into(binding.image)
            }
        }

        binding.btn.setOnClickListener {
            invokeBtnClick(it)
        }

    }
}
