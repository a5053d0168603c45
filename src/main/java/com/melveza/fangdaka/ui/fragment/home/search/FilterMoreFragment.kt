/*
 * Lets the user set the extra house filters while the matching count updates. Each row is a model
 * held in an ObservableField of FilterMoreViewModel, and the row binders edit those models. On
 * every change the view model rebuilds the search parameters into totalFlow. This fragment samples
 * that flow and asks the shared search view model for a count, which it writes into the title.
 * Confirm posts the row models through the shared view model for the search page, and reset
 * returns every row to its default.
 */
package com.melveza.fangdaka.ui.fragment.home.search

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.ext.initClose
import com.melveza.fangdaka.app.ext.setupRecyclerView
import com.melveza.fangdaka.app.sharedViewModel
import com.melveza.fangdaka.data.model.ElementarySchoolRating
import com.melveza.fangdaka.data.model.HighSchoolRating
import com.melveza.fangdaka.data.model.HouseArea
import com.melveza.fangdaka.data.model.HouseBathroomNumber
import com.melveza.fangdaka.data.model.HouseBedroomNumber
import com.melveza.fangdaka.data.model.HouseBuildingAge
import com.melveza.fangdaka.data.model.HouseFloorNumber
import com.melveza.fangdaka.data.model.HouseLabel
import com.melveza.fangdaka.data.model.HousePriceCut
import com.melveza.fangdaka.data.model.HouseState
import com.melveza.fangdaka.data.model.HouseStyle
import com.melveza.fangdaka.data.model.HouseTimeToMarket
import com.melveza.fangdaka.data.model.HouseViewing3D
import com.melveza.fangdaka.data.model.LandArea
import com.melveza.fangdaka.data.model.SecondarySchoolRating
import com.melveza.fangdaka.databinding.FragmentFilterMoreBinding
import com.melveza.fangdaka.ui.fragment.home.search.binder.ElementarySchoolRatingBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.HighSchoolRatingBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.HouseAreaBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.HouseBathroomNumberBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.HouseBedroomNumberBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.HouseBuildingAgeBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.HouseFloorNumberBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.HouseLabelBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.HousePriceCutBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.HouseStateBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.HouseStyleBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.HouseTimeToMarketBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.HouseViewing3DBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.LandAreaBinder
import com.melveza.fangdaka.ui.fragment.home.search.binder.SecondarySchoolRatingBinder
import com.melveza.fangdaka.viewmodel.request.RequestSearchViewModel
import com.melveza.fangdaka.viewmodel.state.FilterMoreViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import org.json.JSONObject

/**
 * 更多筛选：每个模型一行（行绑定器把改动发布到视图模型的字段），每次改动采样查询套数；
 * 重置恢复默认，确认把各行模型交给搜索页
 */
class FilterMoreFragment : BaseFragment<FilterMoreViewModel, FragmentFilterMoreBinding>() {

    /** 与搜索页共用，用来查询套数 */
    private val searchViewModel: RequestSearchViewModel by activityViewModels()

    override fun layoutId(): Int = R.layout.fragment_filter_more

    /**
     * Click handlers bound through data binding; being inner, they reach this fragment's view
     * model and binding.
     */
    inner class FilterMoreListener {
        fun onReset() {
            // An empty list makes setModels put a fresh default model in every field, which also
            // republishes the count parameters.
            mViewModel.setModels(arrayListOf())
            // New rows for the defaults: the old holders keep listeners on the old models.
            mDatabind.recyclerView.adapter = createAdapter()
        }

        fun onConfirm() {
            // The list holds the models now in the fields, in row order. The search page compares
            // it with its own copy before searching again.
            sharedViewModel().moreLiveData.postValue(mViewModel.models())
            nav().navigateUp()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setListener(FilterMoreListener())
        mDatabind.setViewModel(mViewModel)
        mDatabind.toolbarBinding.toolbar.initClose(getString(R.string.filter_more)) { nav().navigateUp() }
        // Without arguments the rows keep their defaults and the base parameters stay empty.
        arguments?.let {
            mViewModel.cityName = it.getString("city_name") ?: ""
            // Rows start from the filters last confirmed, or all defaults when none were.
            // setModels runs before setParams, so counts published while the fields change use the
            // old parameters, and setParams then publishes the final ones.
            mViewModel.setModels(sharedViewModel().moreLiveData.value ?: arrayListOf())
            mViewModel.setParams(JSONObject(it.getString("params", "{}")))
        }
        // The adapter is built after setModels, so its binders and list hold the models now in the
        // fields.
        mDatabind.recyclerView.setupRecyclerView(LinearLayoutManager(requireContext()), createAdapter())
    }

    override fun createObserver() {
        // At most one count request every 500 ms, for the latest filters.
        lifecycleScope.launch {
            // The empty initial value of totalFlow is dropped. StateFlow already skips a string
            // equal to the last one, so unchanged filters send no request.
            mViewModel.totalFlow.sample(500).filter { it.isNotBlank() }.collect {
                searchViewModel.loadTotalView(it)
            }
        }
        searchViewModel.totalView.observe(viewLifecycleOwner) {
            // Without a city_name argument the title falls back to the app's current city.
            val city = mViewModel.cityName.ifEmpty { appViewModel.cityLiveData.value }
            // An empty total is shown as 0 套.
            mViewModel.title.set("$city(${it.ifEmpty { "0" }}套)")
        }
    }

    /**
     * Registers one binder per model class, each handed the field its row publishes to, then shows
     * the current models.
     */
    private fun createAdapter() = BaseBinderAdapter().apply {
        addItemBinder(HouseBedroomNumber::class.java, HouseBedroomNumberBinder(mViewModel.bedroomNumber))
        addItemBinder(HouseBathroomNumber::class.java, HouseBathroomNumberBinder(mViewModel.bathroomNumber))
        addItemBinder(HouseFloorNumber::class.java, HouseFloorNumberBinder(mViewModel.floorNumber))
        addItemBinder(HouseBuildingAge::class.java, HouseBuildingAgeBinder(mViewModel.buildingAge))
        addItemBinder(HouseTimeToMarket::class.java, HouseTimeToMarketBinder(mViewModel.timeToMarket))
        addItemBinder(HouseState::class.java, HouseStateBinder(mViewModel.houseState))
        addItemBinder(HouseStyle::class.java, HouseStyleBinder(mViewModel.houseStyle))
        addItemBinder(HouseLabel::class.java, HouseLabelBinder(mViewModel.label))
        addItemBinder(HousePriceCut::class.java, HousePriceCutBinder(mViewModel.priceCut))
        addItemBinder(HouseViewing3D::class.java, HouseViewing3DBinder(mViewModel.viewing3D))
        addItemBinder(HouseArea::class.java, HouseAreaBinder(mViewModel.area))
        addItemBinder(LandArea::class.java, LandAreaBinder(mViewModel.landArea))
        addItemBinder(ElementarySchoolRating::class.java, ElementarySchoolRatingBinder(mViewModel.elementarySchoolRating))
        addItemBinder(SecondarySchoolRating::class.java, SecondarySchoolRatingBinder(mViewModel.secondarySchoolRating))
        addItemBinder(HighSchoolRating::class.java, HighSchoolRatingBinder(mViewModel.highSchoolRating))
        // The list order follows models(), so rows appear in the order of the view model's fields
        // list.
        setList(mViewModel.models())
    }
}
