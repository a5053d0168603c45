/*
 * Page indicator that draws a filled circle with "current/total" text inside it, using
 * currentPosition and pageSize from BaseIndicatorView. The backgroundColor accessors have renamed
 * JVM names so they do not clash with View.setBackgroundColor(int).
 */
package com.melveza.fangdaka.app.wighet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.zhpan.indicator.base.BaseIndicatorView

/**
 * 数字指示器：在圆形背景上显示 "当前页/总页数"
 */
class FigureIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicatorView(context, attrs, defStyleAttr) {

    /**
     * The view is measured as a radius × 2 square, so with the default of 0 it takes up no space.
     */
    var radius = 0
    /** The circle's colour, drawn behind the text; not the view's own background. */
    @set:JvmName("setCircleColor")
    @get:JvmName("getCircleColor")
    var backgroundColor = Color.parseColor("#88FF5252")
    var textColor = Color.parseColor("#333333")
    var textSize = 0f

    /**
     * One Paint is reused for both the circle and the text, so its colour is reset before each
     * draw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The text drawn for the current page, "2/5" on the second of five. */
    val figureText: String get() = "${currentPosition + 1}/$pageSize"

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, so the size depends only on radius.
        setMeasuredDimension(radius * 2, radius * 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With one page or none, the circle and the text are not drawn.
        if (pageSize > 1) {
            paint.color = backgroundColor
            canvas.drawCircle(width / 2f, height / 2f, radius.toFloat(), paint)
            paint.color = textColor
            paint.textSize = textSize
            val textWidth = paint.measureText(figureText)
            val fontMetrics = paint.fontMetricsInt
            // This reduces to (measuredHeight - top) / 2 - bottom in Int arithmetic. For example,
            // height 40, top -30 and bottom 8 give 70 / 2 - 8 = 27.
            val baseline = (measuredHeight - fontMetrics.bottom + fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
            canvas.drawText(figureText, (width - textWidth) / 2, baseline.toFloat(), paint)
        }
    }
}
