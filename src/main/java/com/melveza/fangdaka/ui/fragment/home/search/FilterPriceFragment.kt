/*
 * Lets the user choose a price range, either from a three-column grid of preset ranges or by
 * typing lowest and highest prices, and on confirm posts a SearchByPrice to the shared view model
 * before navigating up. Fragment arguments seed the view model's params, city name and previous
 * range, and the grid selection is restored from that range's checkedItem. Debounced listeners on
 * both fields swap the bounds when low exceeds a nonzero high, and clear the grid selection once a
 * typed bound differs from the checked preset. Each params change flows through totalFlow, sampled
 * every 500 ms, into RequestSearchViewModel.loadTotalView, and its totalView result is shown next
 * to the city name.
 */
package com.melveza.fangdaka.ui.fragment.home.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.ext.hideSoftKeyboard
import com.melveza.fangdaka.app.ext.initClose
import com.melveza.fangdaka.app.ext.setupRecyclerView
import com.melveza.fangdaka.app.ext.textChanges
import com.melveza.fangdaka.app.sharedViewModel
import com.melveza.fangdaka.app.wighet.recyclerview.GridDividerItemDecoration
import com.melveza.fangdaka.data.model.PriceRange
import com.melveza.fangdaka.data.model.SearchByPrice
import com.melveza.fangdaka.databinding.FragmentFilterPriceBinding
import com.melveza.fangdaka.ui.adapter.PriceRangeGridAdapter
import com.melveza.fangdaka.viewmodel.request.RequestSearchViewModel
import com.melveza.fangdaka.viewmodel.state.FilterPriceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.logd
import org.json.JSONObject
import util.toIntOrDefault

class FilterPriceFragment : BaseFragment<FilterPriceViewModel, FragmentFilterPriceBinding>() {
    /**
     * The last preset has high 0, which the listeners below treat as no upper limit; clicking it
     * leaves the highest field empty.
     */
    private val priceAdapter = PriceRangeGridAdapter(
        arrayListOf(
            PriceRange(0, 50),
            PriceRange(50, 80),
            PriceRange(80, 110),
            PriceRange(110, 150),
            PriceRange(150, 200),
            PriceRange(200, 0)
        )
    )

    private val searchViewModel: RequestSearchViewModel by activityViewModels()
    override fun layoutId(): Int = R.layout.fragment_filter_price

    inner class PriceActions {
        fun onReset() {
            mDatabind.edtLowestPrice.setText("")
            mDatabind.edtHighestPrice.setText("")
            // The old index is kept before clearing so that cell can be redrawn as unchecked.
            val index = priceAdapter.selectedPosition
            priceAdapter.selectedPosition = -1
            priceAdapter.notifyItemChanged(index)
            mViewModel.priceRange.set(SearchByPrice())
        }

        fun onConfirm() {
            // When both fields are empty a default SearchByPrice is posted and any checked grid
            // position is dropped; otherwise the position goes out with both fields parsed by
            // toIntOrDefault, so one empty field still takes this branch.
            if (TextUtils.isEmpty(mDatabind.edtLowestPrice.text) && TextUtils.isEmpty(mDatabind.edtHighestPrice.text)) {
                sharedViewModel().priceLiveData.postValue(SearchByPrice())
            } else {
                sharedViewModel().priceLiveData.postValue(
                    SearchByPrice(
                        priceAdapter.selectedPosition,
                        mDatabind.edtLowestPrice.text.toString().toIntOrDefault(),
                        mDatabind.edtHighestPrice.text.toString().toIntOrDefault()
                    )
                )
            }
            nav().navigateUp()
        }
    }

    private fun obtainSearchViewModel(): RequestSearchViewModel {
        return searchViewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = PriceActions()

        mDatabind.toolbar.toolbar.initClose(getString(R.string.price)) { nav().navigateUp() }

        mDatabind.root.setOnClickListener {
            clearInputFocus()
        }

        //接收动态列表数据
        arguments?.let {
            it.getString("params", "{}").logd()
            // A missing "params" key gives "{}", so setParams gets an empty JSON object instead of
            // failing on null.
            mViewModel.setParams(JSONObject(it.getString("params", "{}")))
            // An empty city name makes updateTotalText fall back to the app-wide city.
            mViewModel.cityName = it.getString("city_name") ?: ""
            mViewModel.priceRange.set(it.getParcelable<SearchByPrice>("price_range") ?: SearchByPrice())
        }

        mDatabind.recyclerView.addItemDecoration(
            GridDividerItemDecoration(
                requireContext(),
                SizeUtils.dp2px(8f),
                SizeUtils.dp2px(8f),
                true
            )
        )
        mDatabind.recyclerView.setupRecyclerView(
            GridLayoutManager(requireContext(), 3),
            priceAdapter,
            false
        )

        // The checked cell comes from the restored range's checkedItem; if the observable holds
        // nothing, no cell is checked.
        mViewModel.priceRange.get()?.let {
            priceAdapter.selectedPosition = it.checkedItem
        } ?: run {
            priceAdapter.selectedPosition = -1
        }


        // The handler branches on selectedPosition: at -1 both fields are cleared, otherwise the
        // clicked preset's bounds are written in.
        priceAdapter.setOnItemClickListener { adapter, _, position ->
            if (priceAdapter.selectedPosition != -1) {
                val item = adapter.data[position] as PriceRange
                if (item.high != 0) {
                    mDatabind.edtHighestPrice.setText("${item.high}")
                } else {
                    mDatabind.edtHighestPrice.setText("")
                }
                mDatabind.edtLowestPrice.setText("${item.low}")
            } else {
                mDatabind.edtLowestPrice.setText("")
                mDatabind.edtHighestPrice.setText("")
            }
        }


        //监听文字变化 如果价格不是item中的则取消选择
        mDatabind.edtLowestPrice.textChanges()
            .debounce(300L)
            .flowOn(Dispatchers.Main)
            .onEach {
                val index = priceAdapter.selectedPosition
                // With no preset checked there is nothing to compare against, so the swap below
                // also runs only while a preset is selected.
                if (index == -1) return@onEach
                val checkedItem = priceAdapter.data[index]
                var low = mDatabind.edtLowestPrice.text.toString().toIntOrDefault()
                val high = mDatabind.edtHighestPrice.text.toString().toIntOrDefault()
                // Example: preset 50–80 is checked and low becomes 90; since 90 > 80 the fields
                // swap to low 80, high 90, and the re-read low 80 differs from 50, so the
                // selection is cleared. Each setText emits again and is debounced.
                if (low > high && high != 0) { //只校验高不为0的情况 高为0表示无限制
                    //交换
                    mDatabind.edtHighestPrice.setText("$low")
                    mDatabind.edtLowestPrice.setText("$high")
                }
                // Low is read again because the swap may have changed the field.
                low = mDatabind.edtLowestPrice.text.toString().toIntOrDefault()
                if (low != checkedItem.low) {
                    priceAdapter.selectedPosition = -1
                    priceAdapter.notifyItemChanged(index)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Mirrors the lowest-price listener but compares the high bound against the checked
        // preset.
        mDatabind.edtHighestPrice.textChanges()
            .debounce(300L)
            .flowOn(Dispatchers.Main)
            .onEach {
                val index = priceAdapter.selectedPosition
                if (index == -1) return@onEach
                val checkedItem = priceAdapter.data[index]
                val low = mDatabind.edtLowestPrice.text.toString().toIntOrDefault()
                var high = mDatabind.edtHighestPrice.text.toString().toIntOrDefault()
                if (low > high && high != 0) {
                    //交换
                    mDatabind.edtHighestPrice.setText("$low")
                    mDatabind.edtLowestPrice.setText("$high")
                }
                high = mDatabind.edtHighestPrice.text.toString().toIntOrDefault()
                if (high != checkedItem.high) {
                    priceAdapter.selectedPosition = -1
                    priceAdapter.notifyItemChanged(index)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        //初始化数据
        // Show the last known total, or "0" before any load has finished.
        onTotalChanged(obtainSearchViewModel().totalView.value ?: "0")

    }

    /**
     * Starts the count pipeline: params changes feed totalFlow, sampled values trigger
     * loadTotalView, and totalView updates the label.
     */
    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        //采样处理 每隔一段时间再请求
        viewLifecycleOwner.lifecycleScope.launch {
            // sample(500) passes at most the latest value per 500 ms window, so rapid params
            // changes cause one request per window; blank strings, such as a null params, send
            // none.
            mViewModel.totalFlow.sample(500).filter { it.isNotBlank() }.collect {
                obtainSearchViewModel().loadTotalView(it)
            }
        }

        mViewModel.params.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // 触发需要的函数
                // Every params change feeds totalFlow, which drives the count request above.
                mViewModel.totalFlow.value = mViewModel.params.get()?.toString() ?: ""
            }
        })
        // initView set the params before this callback existed, so the opening count is asked here.
        mViewModel.totalFlow.value = mViewModel.params.get()?.toString() ?: ""

        // Bound to the view lifecycle so updates stop touching mDatabind once the view is
        // destroyed.
        obtainSearchViewModel().totalView.observe(viewLifecycleOwner) {
            onTotalChanged(it)
        }
    }


    // 点击空白区域清除输入框的焦点和键盘
    private fun clearInputFocus() {
        hideSoftKeyboard(requireActivity())
        mDatabind.edtLowestPrice.clearFocus()
        mDatabind.edtHighestPrice.clearFocus()
    }

    /**
     * Shared entry point for both the initial total in initView and later totalView updates.
     */
    private fun onTotalChanged(totalText: String) {
        updateTotalText(totalText)
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotalText(totalText: String) {
        //显示套数
        mDatabind.tvTotal.text = (if (TextUtils.isEmpty(mViewModel.cityName)) {

            // Example: with no city argument and total "12", the label is the app city followed by
            // "(12" and the unit suffix and ")".
            appViewModel.cityLiveData.value
        } else {
            mViewModel.cityName
        }) + "(${totalText}\u5957)"
    }


}
