/*
 * Shows each banner page as a titled vertical list of rankings. Pages 0 and 1 get fixed titles and
 * any other page gets an empty title; each bind builds a fresh layout manager and
 * CityRankingAdapter for that page's list.
 */
package com.melveza.fangdaka.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.response.MetroDetailResp
import com.melveza.fangdaka.databinding.LayoutRankingBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class RankingBannerAdapter : BaseBannerAdapter<ArrayList<MetroDetailResp.Ranking>>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_ranking
    }

    override fun bindData(
        holder: BaseViewHolder<ArrayList<MetroDetailResp.Ranking>>,
        list: ArrayList<MetroDetailResp.Ranking>?,
        position: Int,
        pageSize: Int
    ) {
        val binding = LayoutRankingBinding.bind(holder.itemView)
        binding.tvTitle.text = when (position) {
            0 -> "房价涨幅榜"
            1 -> "市场活跃度排行榜"
            else -> ""
        }
        val rankingList = binding.rvRanking
        rankingList.layoutManager = LinearLayoutManager(rankingList.context, LinearLayoutManager.VERTICAL, false)
        // A new adapter replaces any adapter left on this view from an earlier bind.
        val adapter = CityRankingAdapter(ArrayList())
        rankingList.adapter = adapter
        // A null list leaves the new adapter empty.
        list?.let { adapter.setList(it) }
    }
}
