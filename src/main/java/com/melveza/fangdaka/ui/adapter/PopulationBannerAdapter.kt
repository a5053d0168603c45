/*
 * Fills the three pages of a population banner from one Population record: page 0 shows race
 * shares as text, bars and a donut chart, page 1 sets the area's occupation split and income
 * beside the zhou and nation figures, and page 2 does the same for education and unemployment. The
 * page index serves as the view type, so getLayoutId and bindData must map each index to the same
 * layout and binding class. The three bind methods only write to views and keep no state.
 */
package com.melveza.fangdaka.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.Population
import com.melveza.fangdaka.databinding.ItemBannerPopulation1Binding
import com.melveza.fangdaka.databinding.ItemBannerPopulation2Binding
import com.melveza.fangdaka.databinding.ItemBannerPopulation3Binding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import converter.AreaConverter
import java.math.BigDecimal
import me.hgj.jetpackmvvm.ext.util.toHtml
import app.util.NumberFormatter

class PopulationBannerAdapter : BaseBannerAdapter<Population>() {

    @SuppressLint("SetTextI18n")
    private fun bindRaceView(population: Population, binding: ItemBannerPopulation1Binding) {
        binding.tvWhite.text = population.white.toString() + "%"
        binding.tvAsian.text = population.asian.toString() + "%"
        binding.tvHispanic.text = population.hispanic.toString() + "%"
        binding.tvBlack.text = population.black.toString() + "%"

        binding.pbWhite.progress = AreaConverter.toProgress(population.white)
        binding.pbAsian.progress = AreaConverter.toProgress(population.asian)
        binding.pbHispanic.progress = AreaConverter.toProgress(population.hispanic)
        binding.pbBlack.progress = AreaConverter.toProgress(population.black)

        val pieChart = binding.pieChart
        pieChart.setUsePercentValues(true)
        pieChart.description.isEnabled = false
        pieChart.setDrawCenterText(true)
        pieChart.setDrawHoleEnabled(true)
        pieChart.setHoleColor(Color.WHITE)
        pieChart.setRotationEnabled(false)
        pieChart.setHighlightPerTapEnabled(false)
        pieChart.legend.isEnabled = false
        // Setting both the hole and the transparent circle to 85 percent of the radius leaves a
        // thin ring, with room in the middle for the population total.
        pieChart.setHoleRadius(85f)
        pieChart.setTransparentCircleRadius(85f)
        // A font tag colours the total, and the label sits on a second line; toHtml turns this
        // markup into styled text for the chart centre.
        val centerText = "<font color=\"#2A82A2\">" + NumberFormatter.format(population.population) + "</font><br>人口"
        pieChart.centerText = centerText.toHtml()
        pieChart.setCenterTextSize(20F)

        val entries = ArrayList<PieEntry>()
        entries.add(PieEntry(population.white.toFloat(), ""))
        entries.add(PieEntry(population.asian.toFloat(), ""))
        entries.add(PieEntry(population.hispanic.toFloat(), ""))
        entries.add(PieEntry(population.black.toFloat(), ""))
        // The fifth slice is whatever remains up to 100; for example, white 60, asian 15, hispanic
        // 10 and black 5 leave 10.
        entries.add(
            PieEntry(
                (100f - population.white - population.asian - population.hispanic - population.black).toFloat(),
                ""
            )
        )
        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)
        // Colours are matched to slices by position, so this order must follow the entries: white,
        // asian, hispanic, black, other.
        val colors = ArrayList<Int>()
        colors.add(pieChart.context.getColor(R.color.population_white))
        colors.add(pieChart.context.getColor(R.color.population_asian))
        colors.add(pieChart.context.getColor(R.color.population_hispanic))
        colors.add(pieChart.context.getColor(R.color.population_black))
        colors.add(pieChart.context.getColor(R.color.population_other))
        dataSet.setColors(colors)
        val pieData = PieData(dataSet)
        pieChart.data = pieData
    }

    @SuppressLint("SetTextI18n")
    private fun bindIncomeView(
        population: Population,
        binding: ItemBannerPopulation2Binding
    ) {
        // Blue collar is the complement of white collar; for example, whiteCollar 62 shows 38%
        // here.
        binding.tvBlueCollar.text =
            (100 - population.whiteCollar).toString() + "%"
        binding.tvWhiteCollar.text = population.whiteCollar.toString() + "%"
        // nation and zhou must be non-null on this page, because !! throws otherwise.
        binding.tvNationIncome.text = "$" + NumberFormatter.format(population.nation!!.income)
        binding.tvZhouIncome.text = "$" + NumberFormatter.format(population.zhou!!.income)
        binding.tvIncome.text = "$" + NumberFormatter.format(population.income)

        binding.pbBlueCollar.progress = AreaConverter.toProgress(100 - population.whiteCollar)
        binding.pbWhiteCollar.progress = AreaConverter.toProgress(population.whiteCollar)
        // The area's own income is the reference, so its bar is full and the other two bars are
        // scaled against it.
        binding.pbIncome.progress = 100

        // Each bar is the other income divided by the own income, rounded up to 2 decimals, then
        // times 100. Income 80000 with zhou 60000 gives 0.75, so 75; nation 70000 gives 0.875,
        // rounded up to 0.88, so 88. A zero income makes divide throw.
        val max = BigDecimal(population.income)
        binding.pbZhouIncome.progress = BigDecimal(population.zhou!!.income).divide(max, 2, BigDecimal.ROUND_UP)
            .multiply(BigDecimal(100)).toInt()
        binding.pbNationIncome.progress = BigDecimal(population.nation!!.income).divide(max, 2, BigDecimal.ROUND_UP)
            .multiply(BigDecimal(100)).toInt()
    }

    @SuppressLint("SetTextI18n")
    private fun bindEducationView(
        population: Population,
        binding: ItemBannerPopulation3Binding
    ) {
        binding.tvNationEducation.text = population.nation!!.education.toString() + "%"
        binding.tvZhouEducation.text = population.zhou!!.education.toString() + "%"
        binding.tvEducation.text = population.education.toString() + "%"
        binding.tvNationUnemployment.text = population.nation!!.unemployment.toString() + "%"
        binding.tvZhouUnemployment.text = population.zhou!!.unemployment.toString() + "%"
        binding.tvUnemployment.text = population.unemployment.toString() + "%"

        // Progress takes whole numbers, so toInt drops any fraction that the text above still
        // shows; for example, 34.7% fills 34.
        binding.pbNationEducation.progress = population.nation!!.education.toInt()
        binding.pbZhouEducation.progress = population.zhou!!.education.toInt()
        binding.pbEducation.progress = population.education.toInt()
        binding.pbNationUnemployment.progress = population.nation!!.unemployment.toInt()
        binding.pbZhouUnemployment.progress = population.zhou!!.unemployment.toInt()
        binding.pbUnemployment.progress = population.unemployment.toInt()
    }

    /**
     * Indexes 0 to 2 pick the race, income and education layouts; any other index falls back to
     * the race layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            0 -> R.layout.item_banner_population_1
            1 -> R.layout.item_banner_population_2
            2 -> R.layout.item_banner_population_3
            else -> R.layout.item_banner_population_1
        }
    }

    /**
     * Returns the index unchanged, so the page index is the view type that getLayoutId and
     * bindData switch on.
     */
    override fun getViewType(viewType: Int): Int {
        return viewType
    }

    override fun bindData(
        holder: BaseViewHolder<Population>,
        data: Population,
        position: Int,
        pageSize: Int
    ) {
        val viewBinding = when (getViewType(position)) {
            0 -> ItemBannerPopulation1Binding.bind(holder.itemView)
            1 -> ItemBannerPopulation2Binding.bind(holder.itemView)
            2 -> ItemBannerPopulation3Binding.bind(holder.itemView)
            else -> ItemBannerPopulation1Binding.bind(holder.itemView)
        }
        // Each branch binds the item view with the class generated for the layout that getLayoutId
        // picked for the same index; any other index keeps the race layout without data.
        when (getViewType(position)) {
            0 -> {
                val binding = ItemBannerPopulation1Binding.bind(holder.itemView)
                bindRaceView(data, binding)
            }

            1 -> {
                val binding = ItemBannerPopulation2Binding.bind(holder.itemView)
                bindIncomeView(data, binding)
            }

            2 -> {
                val binding = ItemBannerPopulation3Binding.bind(holder.itemView)
                bindEducationView(data, binding)
            }
        }
    }
}
