/*
 * Shows a metro-area report. The title comes from the metro argument. initView prepares the
 * ranking banner, and initData starts the load with the same argument. createObserver turns a
 * success into banner pages and a failure into a toast.
 */
package com.melveza.fangdaka.ui.fragment.home.metro

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.databinding.FragmentMetroDetailBinding
import com.melveza.fangdaka.ui.adapter.RankingBannerAdapter
import com.melveza.fangdaka.viewmodel.request.RequestMetroViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 都会区报告：城市排行榜，参数 metro 为都会区中文名
 */
class MetroDetailFragment : BaseFragment<RequestMetroViewModel, FragmentMetroDetailBinding>() {

    override fun layoutId(): Int {
        return R.layout.fragment_metro_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.tvTitle.text = arguments?.getString("metro")
        mDatabind.bannerRanking.run {
            // Ties the banner to this fragment's lifecycle before any pages are created.
            setLifecycleRegistry(this@MetroDetailFragment.lifecycle)
            setAdapter(RankingBannerAdapter())
        }
    }

    override fun createObserver() {
        mViewModel.metroDetail.observe(this) {
            parseState(it, {
                // Only a successful result reaches the banner, which is given the ranking list as
                // its pages.
                mDatabind.bannerRanking.create(it.ranking)
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        }
    }

    override fun initData() {
        // A missing argument sends an empty name rather than null.
        mViewModel.loadMetroDetail(arguments?.getString("metro") ?: "")
    }
}
