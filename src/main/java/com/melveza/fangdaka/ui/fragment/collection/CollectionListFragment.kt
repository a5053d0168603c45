/*
 * One fragment serves four lists. The type argument picks the adapter once, and every load goes
 * through mViewModel.loadCollection(type, refresh): refresh is true for the first load and for
 * pull-to-refresh, and false for the next page. Results arrive through listState, where
 * createObserver replaces or appends the adapter's data, updates the load-more footer, and sets
 * the view model's text to the empty message when no rows remain.
 */
package com.melveza.fangdaka.ui.fragment.collection

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.ext.initClose
import com.melveza.fangdaka.app.ext.setupRecyclerView
import com.melveza.fangdaka.data.entity.ArticleInfo
import com.melveza.fangdaka.data.entity.CityInfo
import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.databinding.FragmentCollectionListBinding
import com.melveza.fangdaka.ui.adapter.ArticleAdapter
import com.melveza.fangdaka.ui.adapter.CityAdapter
import com.melveza.fangdaka.ui.adapter.HouseAdapter
import com.melveza.fangdaka.ui.adapter.SearchSavedAdapter
import com.melveza.fangdaka.viewmodel.state.CollectionListViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * 我的收藏：按 type 列出房源（0）、城市（1）、文章（2）或已存搜索（3），下拉刷新、上拉加载；
 * 点房源、城市、文章打开其详情
 */
class CollectionListFragment : BaseFragment<CollectionListViewModel, FragmentCollectionListBinding>() {

    /**
     * Missing arguments and a missing key both give 0, so the screen falls back to the house list.
     */
    private val type by lazy { arguments?.getInt("type") ?: 0 }

    /**
     * Any type other than 0, 1 or 2 selects SearchSavedAdapter. The cast to BaseQuickAdapter<Any,
     * BaseViewHolder> is unchecked, so setList and addData accept any list, and the elements in
     * listData must belong to the class the chosen adapter expects.
     */
    @Suppress("UNCHECKED_CAST")
    private val listAdapter by lazy {
        when (type) {
            0 -> HouseAdapter(arrayListOf())
            1 -> CityAdapter(arrayListOf())
            2 -> ArticleAdapter(arrayListOf())
            else -> SearchSavedAdapter(arrayListOf())
        } as BaseQuickAdapter<Any, BaseViewHolder>
    }

    override fun layoutId() = R.layout.fragment_collection_list

    override fun initView(savedInstanceState: Bundle?) {
        // Gives the layout the view model, whose text field createObserver fills with the empty
        // message.
        mDatabind.setViewModel(mViewModel)
        // Uses the title argument when present and an empty title otherwise; the close action goes
        // back one step in navigation.
        mDatabind.toolbarBinding.toolbar.initClose(arguments?.getString("title") ?: "") { nav().navigateUp() }
        mDatabind.swipeRefreshLayout.setOnRefreshListener { mViewModel.loadCollection(type, true) }
        mDatabind.recyclerView.useDefaultLoadMore()
        mDatabind.recyclerView.setLoadMoreListener { mViewModel.loadCollection(type, false) }
        mDatabind.recyclerView.setupRecyclerView(LinearLayoutManager(requireContext()), listAdapter)
        // Routes each tap by the item's runtime class, and items of any other class match no
        // branch, so the tap does nothing. Houses pass their link and cities their cityId, each
        // under both its named key and tag; an article passes collect as true only when
        // isCollection equals 1.
        listAdapter.setOnItemClickListener { adapter, _, position ->
            when (val item = adapter.data[position]) {
                is HouseInfo -> nav().navigateAction(R.id.action_collectionListFragment_to_houseDetailFragment,
                    bundleOf("link" to item.link, "tag" to item.link))
                is CityInfo -> nav().navigateAction(R.id.action_collectionListFragment_to_cityDetailFragment,
                    bundleOf("city_id" to item.cityId, "tag" to item.cityId))
                is ArticleInfo -> nav().navigateAction(R.id.action_collectionListFragment_to_webActivity, bundleOf(
                    "title" to item.title,
                    "article_id" to item.id,
                    "isArticle" to true,
                    "collect" to (item.isCollection == 1),
                    "url" to "articleDetailNew?article_id=${item.id}&from_information=true&from=app&agent_id=(null)"
                ))
            }
        }
    }

    override fun createObserver() {
        mViewModel.listState.observe(viewLifecycleOwner) {
            // The refresh spinner is stopped on success and on failure alike, so a failed response
            // also ends it.
            mDatabind.swipeRefreshLayout.isRefreshing = false
            if (it.isSuccess) {
                if (it.isRefresh) listAdapter.setList(it.listData) else listAdapter.addData(it.listData)
                mDatabind.recyclerView.loadMoreFinish(it.isEmpty, it.hasMore)
                // The empty message depends on the adapter's data after this page is applied. A
                // refresh returning no rows shows collection_empty, while an empty later page
                // keeps the earlier rows and clears the text.
                mViewModel.text.set(if (listAdapter.data.isEmpty()) getString(R.string.collection_empty) else "")
            } else {
                // On failure the current rows stay as they are; only a toast and the load-more
                // error footer report it.
                ToastUtils.showShort(it.errMessage)
                mDatabind.recyclerView.loadMoreError(0, it.errMessage)
            }
        }
    }

    /**
     * The first load counts as a refresh, so it replaces whatever the adapter holds.
     */
    override fun initData() {
        mViewModel.loadCollection(type, true)
    }
}
