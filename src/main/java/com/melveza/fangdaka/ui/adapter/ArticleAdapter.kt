/*
 * Binds each article row: a rounded cover image with a placeholder, the title passed through
 * toHtml, a row of tag labels built in code, the view count and the creation time.
 */
package com.melveza.fangdaka.ui.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.ArticleInfo
import me.hgj.jetpackmvvm.ext.util.toHtml
import app.util.CornerTransform

class ArticleAdapter(data: ArrayList<ArticleInfo>):BaseQuickAdapter<ArticleInfo, BaseViewHolder>(R.layout.item_article,data) {
    override fun convert(holder: BaseViewHolder, item: ArticleInfo) {

        Glide.with(context)
                .load(item.picture)
                .apply(RequestOptions.bitmapTransform(CornerTransform(5))).placeholder(R.mipmap.article_placeholder)
                .into(holder.getView<ImageView>(R.id.rImage))

        holder.setText(R.id.tvTitle, item.title.toHtml())

        // Holders are reused, so the container is emptied before it is filled; otherwise tags from
        // an earlier article would pile up. An empty tag list leaves it blank.
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.flexboxLayout)

        // 清除之前添加的子视图
        flexboxLayout.removeAllViews()

        // 添加新的 TextView 标签
        for (label in item.tag) {
            val textView = TextView(context).apply {
                text = label.name
                // textSize is in sp, while the padding and the end margin below are in pixels.
                textSize = 11f
                setTextColor(context.getColor(R.color.white))
                setBackgroundResource(R.drawable.bg_tag) // 设置标签背景
                setPadding(12, 4, 12, 4) // 设置内边距
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = 12 // 设置末尾外边距
                }
            }
            flexboxLayout.addView(textView)
        }
        holder.setText(R.id.tvViews, "浏览: ${item.hits}")
        holder.setText(R.id.tvTime, item.createTime)
    }
}
