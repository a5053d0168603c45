/*
 * Formats new-home prices and tag labels for display.
 */
@file:JvmName("NewHouseInfoKt")

package com.melveza.fangdaka.data.entity

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import java.math.BigDecimal

/**
 * A dollar price in 万 (ten thousands), the number drawn at textSize sp: 1250000 gives "125万".
 */
fun priceText(price: Int, textSize: Int = 16): CharSequence {
    // Dividing by 10000 always terminates, so the exact divide never throws; toPlainString keeps
    // 1000000 as 100 where toString would give 1E+2 after stripTrailingZeros, and 1255000 gives
    // 125.5.
    val number = BigDecimal(price).divide(BigDecimal(10000)).stripTrailingZeros().toPlainString()
    // The exclusive span covers only the number, so 万 keeps the TextView's own size.
    return SpannableStringBuilder()
        .append(number, AbsoluteSizeSpan(textSize, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        .append("万")
}

/**
 * Replaces the children of layout with one small label per tag.
 */
fun setTags(context: Context, layout: ViewGroup, tags: List<String>) {
    // Clearing first keeps a reused layout from piling up old labels.
    layout.removeAllViews()
    val padding = (4 * context.resources.displayMetrics.density).toInt()
    for (tag in tags) {
        layout.addView(TextView(context).apply {
            text = tag
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setPadding(padding, 0, padding, 0)
        }, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = padding
        })
    }
}
