/*
 * Marker view for a monthly temperature chart. When an entry is highlighted, MPAndroidChart calls
 * refreshContent, which turns the entry's x into a month and reads that month's highs and lows
 * from the Weather passed in. getOffset then places the bubble over the point.
 */
package app.marker

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.Weather

/**
 * 气温图的标记：显示所点月份（x 从 1 起）的最高与最低气温
 */
@SuppressLint("ViewConstructor")
class WeatherMarkerView(context: Context, private val weather: Weather, layoutResource: Int) :
    MarkerView(context, layoutResource) {

    private val tvContent = findViewById<TextView>(R.id.tvContent)

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // x is truncated to an Int and used 1-based, so x must run from 1 up to the array size.
        // For example, x = 3.0 gives "3月" and reads max[2] and min[2].
        val month = e.x.toInt()
        tvContent.text = "${month}月 最高${weather.max[month - 1]}° 最低${weather.min[month - 1]}°"
        super.refreshContent(e, highlight)
    }

    /**
     * Moves the marker left by half its width and up by its full height, so it sits centred just
     * above the touched point.
     */
    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
