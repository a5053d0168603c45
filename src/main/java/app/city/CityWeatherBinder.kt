/*
 * Renders a city's weather as a line chart in a multi-type list. onCreateViewHolder inflates the
 * weather layout, and convert sets up the chart, builds two series from the Weather max and min
 * lists and hands them to the chart. Settings, marker and data are all applied again on every
 * bind, so a recycled view shows only the current item. Taps stay enabled while dragging and
 * zooming are off, so the marker is the only way to read exact values.
 */
package app.city

import android.view.LayoutInflater
import android.view.ViewGroup
import app.marker.WeatherMarkerView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.Weather
import com.melveza.fangdaka.databinding.LayoutCityWeatherBinding

class CityWeatherBinder : BaseItemBinder<Weather, BaseViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_city_weather, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: Weather) {
        val binding = LayoutCityWeatherBinding.bind(holder.itemView)
        val chart = binding.chart
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(true)

        chart.setDrawGridBackground(false)
        // The marker receives the whole Weather item, and chartView links it back to the chart it
        // is drawn on.
        val marker = WeatherMarkerView(
            chart.context, data, R.layout.layout_marker_weather
        )
        marker.chartView = chart
        chart.marker = marker
        // Touch stays on so taps can highlight points, but drag, scale and pinch zoom are off so
        // the chart does not pan or zoom inside a scrolling list.
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        chart.setMaxVisibleValueCount(12)
        chart.setNoDataText(null)
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawGridLines(false)
        // Granularity 1 keeps the x labels on whole steps to match the integer x values, and
        // twelve labels suit series of twelve points.
        chart.xAxis.granularity = 1f
        chart.xAxis.labelCount = 12
        chart.axisRight.isEnabled = false
        chart.axisLeft.setDrawGridLines(false)
        chart.axisLeft.labelCount = 4

        val temps: MutableList<Entry> = ArrayList()
        val laws: MutableList<Entry> = ArrayList()

        (data.max.indices).forEach { it ->
            val xVal = it + 1f
            val yVal = data.max[it].toFloat()
            temps.add(Entry(xVal, yVal))
        }

        (data.min.indices).forEach { it ->
            val xVal = it + 1f
            val yVal = data.min[it].toFloat()
            laws.add(Entry(xVal, yVal))
        }

        // The labels are null because the legend is disabled; point values are not drawn on the
        // lines.
        val setTemp = LineDataSet(temps, null)
        val setLaw = LineDataSet(laws, null)
        setTemp.setDrawValues(false)
        setLaw.setDrawValues(false)
        setTemp.color = chart.context.getColor(R.color.lightblue)
        setLaw.color = chart.context.getColor(R.color.darkblue)
        setTemp.setDrawCircles(false)
        setLaw.setDrawCircles(false)
        // CUBIC_BEZIER mode uses this intensity to bend the curve between points, and 0.2 keeps
        // the bend mild.
        setTemp.cubicIntensity = 0.2f
        setLaw.cubicIntensity = 0.2f
        setTemp.mode = LineDataSet.Mode.CUBIC_BEZIER
        setLaw.mode = LineDataSet.Mode.CUBIC_BEZIER
        setTemp.setCircleColor(chart.context.getColor(R.color.lightblue))
        setLaw.setCircleColor(chart.context.getColor(R.color.darkblue))
        setTemp.circleRadius = 2f
        setLaw.circleRadius = 2f

        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(setTemp)
        dataSets.add(setLaw)

        // The max series comes first in light blue and the min series second in dark blue.
        binding.chart.data = LineData(dataSets)

    }
}
