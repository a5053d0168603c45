/*
 * Runs a house search and keeps all its parameters as one JSON string in
 * SearchHouseViewModel.params. Every control edits that string and then calls search. The sort
 * popup sets the sort keys and the keyword popup sets the city or keyword keys. The price and
 * more-filter pages return their choices through the shared view model, whose observers merge them
 * in. Results arrive through the activity-scoped RequestSearchViewModel and either replace the
 * list on refresh or are appended on load-more.
 */
package com.melveza.fangdaka.ui.fragment.home.search

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.ext.navigateTo
import com.melveza.fangdaka.app.sharedViewModel
import com.melveza.fangdaka.app.wighet.popup.HouseSearchPopup
import com.melveza.fangdaka.app.wighet.popup.SearchSortPopup
import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.data.entity.SearchKeyword
import com.melveza.fangdaka.data.entity.getMetroAbbreviation
import com.melveza.fangdaka.data.model.SearchByPrice
import com.melveza.fangdaka.data.request.SearchHouseList
import com.melveza.fangdaka.databinding.FragmentSearchHouseBinding
import com.melveza.fangdaka.ui.adapter.HouseAdapter
import com.melveza.fangdaka.viewmodel.request.RequestSearchViewModel
import com.melveza.fangdaka.viewmodel.state.FilterMoreViewModel
import com.melveza.fangdaka.viewmodel.state.SearchHouseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import org.json.JSONObject
import state.ArticleListState

/**
 * 房源搜索：房源列表（下拉刷新、上拉加载），关键词弹窗（联想、历史、已存搜索），排序弹窗，
 * 价格与更多筛选，保存搜索（需登录）。从城市详情进入时带 city_id、city_name
 */
class SearchHouseFragment : BaseFragment<SearchHouseViewModel, FragmentSearchHouseBinding>() {

    /** 与价格、更多筛选页共用：它们用它查询套数 */
    private val requestSearchViewModel: RequestSearchViewModel by activityViewModels()

    /**
     * Created with the fragment rather than the view, so it keeps the rows already loaded when the
     * view is rebuilt.
     */
    private val houseAdapter = HouseAdapter(arrayListOf())

    /** 已加入列表的结果；返回本页重建视图时 LiveData 会再发一次，只重显套数，不能再加一遍 */
    private var shownHouses: ArticleListState<HouseInfo>? = null

    /**
     * Built on first use. Text changes ask for suggestions, a chosen entry runs searchWith, and
     * deleting a saved search sends its id.
     */
    private val searchPopup by lazy {
        HouseSearchPopup(requireContext()).apply {
            setOnTextChangeListener { requestSearchViewModel.loadSearchKeyword(it) }
            setOnSearchListener { searchWith(it) }
            setOnSavedDeleteClickListener { requestSearchViewModel.deleteSaveSearch(it.id) }
        }
    }

    private val sortPopup by lazy {
        SearchSortPopup(requireContext()).apply {
            setOnItemClickListener { index ->
                dismiss()
                mViewModel.sortIndex = index
                // index selects a pair from sorts and must be 0 to 4; for example, index 2 gives
                // desc on listing_price.
                val (sort, field) = sorts[index]
                // Only sort and sort_field are replaced; all other parameters stay and the list
                // refreshes.
                mViewModel.params = JSONObject(mViewModel.params).put("sort", sort).put("sort_field", field).toString()
                search(true)
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_search_house

    override fun initView(savedInstanceState: Bundle?) {
        // Empty params means this view model is not set up yet, so returning to the page keeps the
        // earlier search.
        if (mViewModel.params.isEmpty()) {
            val cityId = arguments?.getString("city_id")
            // The base request is built from the current city's abbreviation and the optional
            // city_id argument.
            mViewModel.params = Gson().toJson(SearchHouseList(getMetroAbbreviation(appViewModel.cityLiveData.value), cityId))
            // The name prefers the argument, then the current city, and also becomes the search
            // box text.
            mViewModel.cityName = arguments?.getString("city_name") ?: appViewModel.cityLiveData.value ?: ""
            mViewModel.keyword = mViewModel.cityName
            // A new search starts with no filters, so what an earlier search left there is not applied.
            sharedViewModel().priceLiveData.value = mViewModel.price
            sharedViewModel().moreLiveData.value = mViewModel.more
        }
        mDatabind.tvSearch.text = mViewModel.keyword
        mDatabind.tvBack.setOnClickListener { nav().navigateUp() }
        mDatabind.tvSearch.setOnClickListener {
            XPopup.Builder(requireContext()).asCustom(searchPopup).show()
            // Saved searches are requested each time the popup opens.
            requestSearchViewModel.loadSavedSearches()
        }
        mDatabind.tvPrice.setOnClickListener {
            nav().navigateAction(R.id.action_searchHouseFragment_to_filterPriceFragment, Bundle().apply {
                // Both filter pages get the current params and city name so their counts start
                // from this search; the price page also gets the current range.
                putString("params", mViewModel.params)
                putString("city_name", mViewModel.cityName)
                putParcelable("price_range", mViewModel.price)
            })
        }
        mDatabind.tvMore.setOnClickListener {
            nav().navigateAction(R.id.action_searchHouseFragment_to_filterMoreFragment, Bundle().apply {
                putString("params", mViewModel.params)
                putString("city_name", mViewModel.cityName)
            })
        }
        mDatabind.tvSort.setOnClickListener {
            XPopup.Builder(requireContext()).asCustom(sortPopup)
            sortPopup.setSelectedIndex(mViewModel.sortIndex)
        }
        mDatabind.tvSave.setOnClickListener {
            nav().navigateTo { requestSearchViewModel.saveFilter(JSONObject(mViewModel.params), mViewModel.cityName) }
        }
        // Pull-to-refresh and load-more both go through search; only the refresh flag differs.
        mDatabind.swipeRefreshLayout.setOnRefreshListener { search(true) }
        mDatabind.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            useDefaultLoadMore()
            setLoadMoreListener { search(false) }
            adapter = houseAdapter
        }
        houseAdapter.setOnItemClickListener { adapter, _, position ->
            val houseInfo = adapter.data[position] as HouseInfo
            nav().navigateAction(R.id.action_searchHouseFragment_to_houseDetailFragment, Bundle().apply {
                putString("link", houseInfo.link)
                putString("tag", houseInfo.link)
            })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        requestSearchViewModel.houses.observe(viewLifecycleOwner) {
            // Reference comparison: when the same state object is delivered again after the view
            // is rebuilt, its rows are not added twice, while the total and load-more state are
            // still restored.
            val shown = it === shownHouses
            shownHouses = it
            mDatabind.swipeRefreshLayout.isRefreshing = false
            if (it.isSuccess) {
                mDatabind.tvTotal.text = "共${it.totalView}套房源"
                // A refresh replaces the rows; a next page is appended.
                if (!shown) if (it.isRefresh) houseAdapter.setList(it.listData) else houseAdapter.addData(it.listData)
                mDatabind.recyclerView.loadMoreFinish(it.isEmpty, it.hasMore)
            } else if (!shown) {
                ToastUtils.showShort(it.errMessage)
                // Errors are shown only for a new state, so a rebuilt view does not repeat an old
                // message.
                mDatabind.recyclerView.loadMoreError(0, it.errMessage)
            }
        }
        requestSearchViewModel.searchKeywords.observe(viewLifecycleOwner) {
            // Only successful suggestion lists reach the popup; no error handler is given.
            parseState(it, { list -> searchPopup.setKeyword(list) })
        }
        requestSearchViewModel.savedSearches.observe(viewLifecycleOwner) {
            if (it.isSuccess) searchPopup.setSaved(it.listData)
        }
        sharedViewModel().priceLiveData.observe(viewLifecycleOwner) {
            // A value equal to the current price is ignored. initView stores mViewModel.price
            // here, so the first delivery does not start a search next to the one from initData.
            if (it == mViewModel.price) return@observe
            mViewModel.price = it
            mViewModel.params = JSONObject(mViewModel.params).put("price_low", it.low).put("price_high", it.high).toString()
            search(true)
        }
        sharedViewModel().moreLiveData.observe(viewLifecycleOwner) {
            if (it == mViewModel.more) return@observe
            mViewModel.more = it
            // filterParams returns a copy in which every more-filter key is first removed and then
            // rewritten from the models.
            mViewModel.params = FilterMoreViewModel.filterParams(JSONObject(mViewModel.params), it).toString()
            search(true)
        }
    }

    override fun initData() {
        // Search only when nothing has been received yet; returning to the page keeps the existing
        // rows.
        if (shownHouses == null) search(true)
    }

    private fun search(isRefresh: Boolean) {
        requestSearchViewModel.searchHouse(isRefresh, mViewModel.params, appViewModel.cityLiveData.value)
    }

    /**
     * A city searches by city_id; other kinds by keyword_type and keyword. A saved search (the popup
     * marks it with its device) brings its own filters, which replace the current ones.
     */
    private fun searchWith(keyword: SearchKeyword) {
        val params = JSONObject(mViewModel.params)
        if (keyword.device.isNotEmpty()) {
            // A saved search is turned into JSON so its fields can be copied by name; every key
            // except the keyword's own fields overwrites the current parameter.
            val saved = JSONObject(Gson().toJson(keyword))
            for (key in saved.keys()) {
                if (key !in keywordKeys) params.put(key, saved.get(key))
            }
            // The local price and filter models are rebuilt from the merged params, so the filter
            // pages open with the saved choices.
            mViewModel.price = SearchByPrice(-1, keyword.price_low, keyword.price_high)
            mViewModel.more = FilterMoreViewModel.filterModels(params)
            // A sort pair not found in sorts gives -1, which becomes 0.
            mViewModel.sortIndex = sorts.indexOf(keyword.sort to keyword.sort_field).coerceAtLeast(0)
            // mViewModel already holds these same values, so the shared observers ignore them and
            // only the search below runs.
            sharedViewModel().priceLiveData.value = mViewModel.price
            sharedViewModel().moreLiveData.value = mViewModel.more
        }
        // For a city, city_id is set and the keyword fields are blanked; a title_cn of "A, B"
        // gives the name "A".
        if (keyword.type == "city") {
            params.put("city_id", keyword.id).put("keyword_type", "").put("keyword", "")
            mViewModel.cityName = keyword.title_cn.split(",")[0].trim()
            mViewModel.keyword = mViewModel.cityName
        } else {
            // Other kinds drop city_id, so the keyword alone scopes the search.
            params.remove("city_id")
            params.put("keyword_type", keyword.type).put("keyword", keyword.title)
            mViewModel.keyword = keyword.title
        }
        mViewModel.params = params.toString()
        mDatabind.tvSearch.text = mViewModel.keyword
        search(true)
    }

    companion object {
        /** SearchSortPopup's five orders: latest, price up, price down, area up, area down */
        private val sorts = listOf(
            "desc" to "sort_time", "asc" to "listing_price", "desc" to "listing_price",
            "asc" to "floor_size", "desc" to "floor_size"
        )

        /** A keyword's own fields, not filters */
        private val keywordKeys = setOf("id", "title", "title_en", "title_cn", "title_view", "subtitle_cn", "type", "device")
    }
}
