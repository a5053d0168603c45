/*
 * Renders a city-analysis row with a title, an HTML trend text for price and rent changes, and a
 * cubic line chart of sale prices. convert reads CityAnalyze.market for both the text and the
 * chart, and priceChangeText builds its markup through formatChange. The chart's x-axis labels
 * come from YearAxisFormatter, which maps entry indices to years counted back from the current
 * year.
 */
package app.city

import android.annotation.SuppressLint
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.model.CityAnalyze
import com.melveza.fangdaka.databinding.LayoutCityAnalyzeBinding
import app.marker.YearPriceMarkerView
import me.hgj.jetpackmvvm.ext.util.toHtml
import java.util.Calendar
import kotlin.math.abs

class CityAnalyzeBinder : BaseItemBinder<CityAnalyze, BaseViewHolder>() {

    /**
     * Builds two lines joined by a br tag: year-over-year first, then month-over-month, each
     * giving price before rent. toHtml turns the markup into a Spanned, so the font colors from
     * formatChange render in the TextView.
     */
    private fun priceChangeText(priceYoy: Double, priceMom: Double, rentYoy: Double, rentMom: Double): Spanned =
        ("本地房价同比去年${formatChange(priceYoy)}，租金${formatChange(rentYoy)}<br>" +
        "本地房价环比上月${formatChange(priceMom)}，租金${formatChange(rentMom)}").toHtml()

    /**
     * Positive values read as a rise in red and zero as unchanged. Negatives take the fall branch in
     * green with the sign dropped, so -1.2 shows as 1.2%.
     */
    private fun formatChange(value: Double): String =
        if (value > 0) {
            "上涨<font color=\"#FE4B3F\">$value%</font>"
        } else if (value == 0.0) {
            "持平"
        } else {
            "下跌<font color=\"#5AB873\">${abs(value)}%</font>"
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_city_analyze, parent, false))

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseViewHolder,
        data: CityAnalyze
    ) {

        LayoutCityAnalyzeBinding.bind(holder.itemView).run {

            titleView.text = "${data.name}市近5年数据"

            val market = data.market
            trendView.text = priceChangeText(
                priceYoy = market.priceAllYoy,
                priceMom = market.priceAllMom,
                rentYoy = market.rentYoy,
                rentMom = market.rentMom,
            )

            lineChart.apply {
                // Prices are divided by 10000 before plotting, and the same scaled list goes to
                // the marker so the popup and the line agree. Entry x values are the list indices
                // 0, 1, 2 and onward.
                val values = data.market.salePricesArr.map { it.div(10000f) }

                description.isEnabled = false
                legend.isEnabled = false

                setTouchEnabled(true)

                setDrawGridBackground(false)

                // The marker is given the chart as its chartView so MPAndroidChart can keep the
                // popup inside the chart's bounds.
                val mv: MarkerView = YearPriceMarkerView(context, values, R.layout.view_year_price)
                mv.chartView = this
                marker = mv

                isDragEnabled = false
                setScaleEnabled(false)

                setPinchZoom(false)

                setMaxVisibleValueCount(5)

                setNoDataText(null)

                //x轴
                xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                    // A granularity of 1 keeps axis labels on whole indices, so no label falls
                    // between two years.
                    granularity = 1f
                    labelCount = 60
                    valueFormatter = YearAxisFormatter()
                }
                //y轴
                axisRight.isEnabled = false
                axisLeft.apply {
                    setDrawGridLines(false)
                    labelCount = 4
                }

                val entries = ArrayList<Entry>().apply {
                    values.forEachIndexed { index, item ->
                        add(Entry(index.toFloat(), item))
                    }
                }

                // Values and circles are turned off, so only the smoothed line is drawn.
                // cubicIntensity takes effect because the mode is CUBIC_BEZIER.
                val dataSet = LineDataSet(entries, null).apply {
                    setDrawValues(false)
                    color = context.getColor(R.color.primary_color)
                    setDrawCircles(false)
                    cubicIntensity = 0.2f
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                    setCircleColor(context.getColor(R.color.primary_color))
                    lineWidth = 2f
                }

                // The this qualifier is required here, because a bare data inside this block
                // resolves to the convert parameter and not to the chart's data property.
                this.data = LineData(arrayListOf<ILineDataSet>(dataSet))
            }
        }

    }

    class YearAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            val calendar = Calendar.getInstance()
            // Counts back from the current year Y: index 4 gives Y minus 1, and index 0 gives Y
            // minus 5. toInt truncates, so 4.5 gives 0.5, then 0, and the label is Y.
            val year = calendar[Calendar.YEAR] - (5 - value).toInt()
            return year.toString()
        }
    }
}
