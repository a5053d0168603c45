/*
 * Marker view for a yearly price chart. When an entry is highlighted, its x is used as an index
 * into the values list and the price is shown through NumberFormatter, and getOffset centres the
 * bubble above the point.
 */
package app.marker

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import app.util.NumberFormatter
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.melveza.fangdaka.R

/**
 * 房价走势的标记：显示所点年份的房价（单位万美元）
 */
@SuppressLint("ViewConstructor")
class YearPriceMarkerView(context: Context, private val values: List<Float>, layoutResource: Int) :
    MarkerView(context, layoutResource) {

    private val tvContent = findViewById<TextView>(R.id.tvContent)

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Unlike the weather marker, x is a 0-based index here. For example, x = 2.0 reads
        // values[2], which must exist.
        tvContent.text = "$${NumberFormatter.format(values[e.x.toInt()])}万"
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
