/*
 * Shows the home screen and drives it from network results. initView wires the click handler and
 * view model into the binding, sets the city label from the shared appViewModel.cityLiveData and
 * prepares an empty house list. initData shows a default background and asks RequestHomeVM for
 * home data, the exchange rate and the metro city list. createObserver turns those results into
 * the background image, a city banner with a stats header, the city label, market and count values
 * and the house list. It also writes the metro name and exchange rate back into appViewModel,
 * where ClickHandler reads the city value as a navigation argument.
 */
package com.melveza.fangdaka.ui.fragment.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.wighet.recyclerview.LineItemDecoration
import com.melveza.fangdaka.data.entity.CityInfo
import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.data.entity.getMetroCN
import com.melveza.fangdaka.databinding.FragmentHomeBinding
import com.melveza.fangdaka.ui.adapter.HomeCityBannerAdapter
import com.melveza.fangdaka.ui.adapter.HomeThemeAdapter
import com.melveza.fangdaka.ui.adapter.HouseSmallAdapter
import com.melveza.fangdaka.viewmodel.request.RequestHomeVM
import com.melveza.fangdaka.viewmodel.state.HomeViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.text.replace
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.logd
import util.PriceUtil

/**
 * 首页fragment 界面
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {

    /**
     * Created in initView and filled by setHouseList; the safe call in setHouseList skips the
     * update while this is still null.
     */
    private var houseAdapter : HouseSmallAdapter?=null

    override fun layoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The layout's click bindings reach the inner ClickHandler through this variable, so its
        // methods must keep the names the layout uses.
        mDatabind.click = ClickHandler()
        mDatabind.vm = mViewModel
        ///设置城市名
        mDatabind.tvCity.text = String.format(getString(R.string.s_city_area) ,appViewModel.cityLiveData.value)

        ///設置房源列表
        mDatabind.rvSell.run {
            // The divider drawable is forced non-null with !!, so the resource must exist or the
            // list setup throws.
            val dividerItemDecoration= LineItemDecoration(AppCompatResources.getDrawable(requireContext(),R.drawable.recycler_view_divider)!!, DividerItemDecoration.VERTICAL)
            addItemDecoration(dividerItemDecoration)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            houseAdapter = HouseSmallAdapter(arrayListOf())
            // The tapped item's link is sent to the detail screen twice, under both the "link" and
            // "tag" keys.
            houseAdapter!!.setOnItemClickListener { adapter, _, position ->
                val houseInfo = adapter.data[position] as HouseInfo
                nav().navigateAction(R.id.action_navigation_home_to_houseDetailFragment, Bundle().apply {
                    putString("link",houseInfo.link)
                    putString("tag",houseInfo.link)
                })
            }
            adapter = houseAdapter
        }

    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // Only a success handler is given for home data, so a failed load shows nothing here and
        // the default banner from initData stays.
        requestViewModel.homeData.observe(this) {
            parseState(it, {
                it.toString().logd("首页")
                Glide.with(requireContext())
                    .load(it.background)
                    .placeholder(R.drawable.default_banner)
                    .error(R.drawable.default_banner)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mDatabind.ivBackground)
                setCityList(it.city_list)
                // The converted metro name becomes the shared city value, which onMetroClick and
                // onMetroTagClick later pass on as the "metro" argument.
                appViewModel.cityLiveData.value = getMetroCN(it.metro)
                mDatabind.tvCity.text = String.format(getString(R.string.s_city_area),getMetroCN(it.metro))
                // The market price goes through PriceUtil, while the count is shown as a plain
                // number.
                mDatabind.tvMarketValue.text = PriceUtil.formatPrice(it.market.priceAll)
                mDatabind.tvMetroValue.text = it.count.toString()
                //设置 房源列表
                setHouseList(it.home_list)

            })

        }
        // Unlike home data, a failed exchange-rate load shows its errorMsg as a short toast.
        requestViewModel.exRate.observe(this){
            parseState(it, {
                appViewModel.exRateLiveData.value = it
            },{
                ToastUtils.showShort(it.errorMsg)
            })
        }

    }

    /**
     * Scoped to this fragment by viewModels(), so the loads started in initData and the observers
     * in createObserver use the same instance.
     */
    private val requestViewModel : RequestHomeVM by viewModels()

    private val themeAdapter = HomeThemeAdapter(arrayListOf())

    /**
     * The local default banner fills the background until the home data response loads the real
     * image into the same view.
     */
    override fun initData() {
        Glide.with(requireContext())
            .load(R.drawable.default_banner)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(mDatabind.ivBackground)
        requestViewModel.loadHomeData()
        requestViewModel.loadExRate()
        requestViewModel.loadMetroCityList()
    }

    /**
     * 设置城市列表数据
     */
    @SuppressLint("SetTextI18n")
    private fun setCityList(cityList : ArrayList<CityInfo>){
        // The list must hold at least one city, because the header is filled from index 0 before
        // any page is selected.
        mDatabind.banner.run {
            setLifecycleRegistry(this@HomeFragment.lifecycle)
            setAdapter(HomeCityBannerAdapter())
            val firstCity = cityList[0]
            val price = firstCity.mid_price.toBigDecimal()
            // The median price is shown in millions with two decimals, rounded half up: for
            // example 1234567 becomes 1.23 and is shown as "1.23M".
            mDatabind.tvPrice.text =  "${price.divide(BigDecimal(1000000) ,2, RoundingMode.HALF_UP).toString()}M"
            // A plus sign is always added and then "+-" collapses to "-": for example 2.1 gives
            // "+2.1%" and -3.5 gives "-3.5%".
            mDatabind.tvJiangjiaPercent.text = "+${firstCity.fj_tb_last_year}%".replace("+-","-")
            mDatabind.tvBiannianPercent.text = "+${firstCity.rent_yoy}%".replace("+-","-")
            mDatabind.tvLivingBackDay.text = firstCity.days_on_market.toString()
            // Each selected page refreshes the header from cityList[position], so banner positions
            // must match list indexes one to one.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                @SuppressLint("SetTextI18n")
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val city = cityList[position]
                    val p = city.mid_price.toBigDecimal()
                    mDatabind.tvPrice.text =  "${p.divide(BigDecimal(1000000) ,2, RoundingMode.HALF_UP).toString()}M"
                    mDatabind.tvJiangjiaPercent.text = "+${city.fj_tb_last_year}%".replace("+-","-")
                    mDatabind.tvBiannianPercent.text = "+${city.rent_yoy}%".replace("+-","-")
                    mDatabind.tvLivingBackDay.text = city.days_on_market.toString()
                }
            })
                // The tapped city's cityId goes to the city detail screen under both "city_id" and
                // "tag".
                setOnPageClickListener { view, position ->
                nav().navigateAction(R.id.action_navigation_home_to_cityDetailFragment, Bundle().apply {
                    putString("city_id",cityList[position].cityId)
                    putString("tag",cityList[position].cityId)
                })
            }
            setPageStyle(8)
            setIndicatorVisibility(View.GONE)
            setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_28))
            setRevealWidth(resources.getDimensionPixelOffset(R.dimen.dp_10) ,resources.getDimensionPixelOffset(R.dimen.dp_10))
            // create is called last, after all paging, margin and reveal settings are applied, and
            // it receives the same list the callbacks index into.
            create(cityList)
        }
    }

    /**
     * 设置房源列表数据
     */
    private fun setHouseList(houseList : ArrayList<HouseInfo>){
        // Replaces the whole adapter list with the new house list rather than appending to it.
        houseAdapter?.setList(houseList)
    }



    /**
     * Several actions share a destination: search, city area and sell all open the search screen,
     * and rent and list both open the rent screen.
     */
    inner class ClickHandler{
        fun onSearchClick(){
            nav().navigateAction(R.id.action_navigation_home_to_homeSearchActivity)
        }
        fun onCityAreaClick() {
            nav().navigateAction(R.id.action_navigation_home_to_homeSearchActivity)
        }

        fun onMapClick(){
            nav().navigateAction(R.id.action_navigation_home_to_mapFragment)
        }

        fun onRentClick(){
            nav().navigateAction(R.id.action_navigation_home_to_rentFragment)
        }
        ///首页 地铁
        fun onMetroClick(){
            // The argument is whatever city value appViewModel holds at click time, which the home
            // data observer overwrites.
            nav().navigateAction(R.id.action_navigation_home_to_areaReportFragment, Bundle().apply {
                putString("metro",appViewModel.cityLiveData.value)
            })
        }
        fun onSellClick(){
            nav().navigateAction(R.id.action_navigation_home_to_homeSearchActivity)
        }

        fun onMetroTagClick() {
            // Like onMetroClick, this reads the shared city value, and it sends it under both
            // "metro" and "tag".
            nav().navigateAction(R.id.action_navigation_home_to_dayLivingFragment, Bundle().apply {
                putString("metro",appViewModel.cityLiveData.value)
                putString("tag",appViewModel.cityLiveData.value)
            })
        }

        fun onListClick() {
            nav().navigateAction(R.id.action_navigation_home_to_rentFragment)
        }
    }
}
