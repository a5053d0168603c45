/*
 * Shows one city's details and lets the user open its sections, collect the city and share it to
 * WeChat. `initView` binds the layout, builds a multi-type list adapter and sets up the toolbar.
 * `lazyLoadData` asks `CityDetailViewModel` for the city. The observer in `createObserver` stores
 * the response in `detailResp`, fills the banner, house count and list sections, and copies the
 * collected flag into `RequestCityViewModel`. That flag and `collectionState` both drive menu
 * invalidation, so `onPrepareOptionsMenu` redraws the collect icon, while the share action and
 * `navigateToCity` read the stored `detailResp`.
 */
package com.melveza.fangdaka.ui.fragment.home.city

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.google.gson.Gson
import com.kingja.loadsir.core.LoadService
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.App
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.ext.loadServiceInit
import com.melveza.fangdaka.app.ext.navigateTo
import com.melveza.fangdaka.app.ext.setStatusBar
import com.melveza.fangdaka.app.ext.setupRecyclerView
import com.melveza.fangdaka.app.ext.showError
import com.melveza.fangdaka.app.ext.showLoading
import com.melveza.fangdaka.app.ext.showMessage
import com.melveza.fangdaka.app.wighet.popup.ShareBottomPopup
import com.melveza.fangdaka.data.entity.ArticleInfo
import com.melveza.fangdaka.data.entity.CityInfo
import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.data.entity.MarketInfo
import com.melveza.fangdaka.data.entity.MetroInfo
import com.melveza.fangdaka.data.entity.Population
import com.melveza.fangdaka.data.entity.Weather
import com.melveza.fangdaka.data.model.CityAnalyze
import com.melveza.fangdaka.data.response.CityDetailResp
import com.melveza.fangdaka.databinding.FragmentCityDetailBinding
import com.melveza.fangdaka.ui.adapter.ImageBannerAdapter
import com.melveza.fangdaka.viewmodel.request.RequestCityViewModel
import com.melveza.fangdaka.viewmodel.state.CityDetailViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.loge
import app.city.ArticleBinder
import app.city.CityAnalyzeBinder
import app.city.ChoiceHouseBinder
import app.city.CityInfoBinder
import app.city.CityScoreBinder
import app.city.CityWeatherBinder
import app.city.MarketDataBinder
import app.city.MetroBinder
import app.city.PopulationBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.NumberFormatter

class CityDetailFragment : BaseFragment<CityDetailViewModel, FragmentCityDetailBinding>() {
    /**
     * Bound to the layout as `eventHandler` and also called from the adapter's click handlers;
     * each method navigates by action id and passes its arguments in a bundle.
     */
    inner class CityDetailListener {
        fun navigateToArticle(articleInfo: ArticleInfo) {
            // "collect" is true only when `isCollection` equals 1; any other value, including 0,
            // gives false.
            nav().navigateAction(
                R.id.action_cityDetailFragment_to_webv_fragment, bundleOf(
                    "title" to articleInfo.title,
                    "article_id" to articleInfo.id,
                    "isArticle" to true,
                    "collect" to (articleInfo.isCollection == 1),
                    "url" to "articleDetailNew?article_id=${articleInfo.id}&from_information=true&from=app&agent_id=(null)"
                )
            )
        }

        /**
         * The same link string is passed under both the "link" and "tag" keys.
         */
        fun navigateToHouse(houseInfo: HouseInfo) {
            nav().navigateAction(
                R.id.action_cityDetailFragment_to_house_fragment, bundleOf(
                    "link" to houseInfo.link,
                    "tag" to houseInfo.link
                )
            )
        }

        /**
         * The metro name is passed under both the "metro" and "tag" keys.
         */
        fun navigateToMetro(metro: String) {
            nav().navigateAction(
                R.id.action_cityDetailFragment_to_metro_fragment, bundleOf(
                    "metro" to metro,
                    "tag" to metro
                )
            )
        }

        /**
         * Reads `detailResp`, so before the first successful result both city_id and city_name in
         * the bundle are null.
         */
        fun navigateToCity() {
            nav().navigateAction(
                R.id.action_cityDetailFragment_to_city_home_fragment,
                bundleOf("city_id" to (detailResp?.cityId), "city_name" to (detailResp?.name))
            )
        }
    }

    private lateinit var loadService: LoadService<Any>

    /**
     * Replaced with a new adapter in `initView`, which is why this is a var.
     */
    private var binderAdapter = BaseBinderAdapter()
    /**
     * Latest successful detail response; null until `cityDetailResult` first delivers success.
     */
    private var detailResp: CityDetailResp? = null
    /**
     * Backing list for the adapter, reused across results and cleared before each refill.
     */
    private val items = mutableListOf<Any>()

    private val requestViewModel by viewModels<RequestCityViewModel>()

    /**
     * The ViewModel is scoped to this fragment and stored under the city id as its key, so each
     * city gets its own instance. A missing city_id argument throws at `!!`.
     */
    override fun createViewModel(): CityDetailViewModel {
        val factory =
            ViewModelProvider(this)
        val cityId = requireArguments().getString("city_id")!!
        return factory.get(cityId, CityDetailViewModel::class.java)
            .apply {
                this.toString().loge()
            }
    }

    /**
     * Copied from the arguments in `initView`, falling back to an empty string when absent.
     */
    private var cityId: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        val clickProxy = CityDetailListener()
        mDatabind.eventHandler = clickProxy
        val bundle = arguments
        cityId = bundle?.getString("city_id", "") ?: ""
        // The block given to the load service shows the loading state and reloads the same city,
        // repeating what `lazyLoadData` does.
        loadService = mDatabind.recyclerView.loadServiceInit {
            loadService.showLoading()
            mViewModel.loadCityDetail(requireContext(), cityId)
        }

        // Without this the fragment's `onCreateOptionsMenu` and `onPrepareOptionsMenu` are not
        // called.
        setHasOptionsMenu(true)
        val toolbar = mDatabind.toolbar
        // The toolbar becomes the activity's action bar; the title is cleared so no text shows
        // beside the menu.
        mActivity.setSupportActionBar(toolbar)
        mActivity.supportActionBar?.title = null

        setStatusBar(activity)
        toolbar.apply {
            setNavigationIcon(com.hyphenate.easeim.R.drawable.ic_back)
            setNavigationOnClickListener { nav().navigateUp() }
        }
        // A view made again (on coming back to this screen) gets a new adapter, so its binders are
        // registered once.
        binderAdapter = BaseBinderAdapter()
        binderAdapter.addItemBinder(CityInfo::class.java, CityInfoBinder())
        binderAdapter.addItemBinder(CityDetailResp.Score::class.java, CityScoreBinder())
        binderAdapter.addItemBinder(CityAnalyze::class.java, CityAnalyzeBinder())
        binderAdapter.addItemBinder(MarketInfo::class.java, MarketDataBinder())
        binderAdapter.addItemBinder(Population::class.java, PopulationBinder())
        binderAdapter.addItemBinder(Weather::class.java, CityWeatherBinder())
        binderAdapter.addItemBinder(MetroInfo::class.java, MetroBinder())
        // The adapter matches items by their runtime class, so a list item such as `bestProduct`
        // reaches this binder only when it is an `ArrayList`. The unchecked cast only makes the
        // raw class literal fit the generic parameter.
        @Suppress("UNCHECKED_CAST")
        binderAdapter.addItemBinder(ArrayList::class.java as Class<ArrayList<HouseInfo>>, ChoiceHouseBinder() {
            clickProxy.navigateToHouse(it)
        })
        binderAdapter.addItemBinder(ArticleInfo::class.java, ArticleBinder())
        // Only views with these ids report clicks to the child click listener below.
        binderAdapter.addChildClickViewIds(
            R.id.group_content,
            R.id.group_metro,
            R.id.group_check_more,
            R.id.group_light_house
        )
        // Each branch casts the item at that position to the type expected for the clicked id; an
        // item of another type throws `ClassCastException`.
        binderAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.group_content -> {
                    // the city header item only gets type-checked, no navigation
                    val item = adapter.data[position] as CityInfo
                }
                R.id.group_metro -> {
                    val item = adapter.data[position] as MetroInfo
                    clickProxy.navigateToMetro(item.name)
                }
                R.id.group_check_more -> {
                    val item = adapter.data[position] as ArticleInfo
                    clickProxy.navigateToArticle(item)
                }
            }
        }

        mDatabind.recyclerView.setupRecyclerView(LinearLayoutManager(requireContext()), binderAdapter, true)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.city_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Always falls through to the superclass result after handling an item, so the return value
     * never reports the click as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_collection -> {
                // `collectCity` is invoked through `navigateTo`; its outcome arrives later through
                // `collectionState` in `createObserver`.
                nav().navigateTo { requestViewModel.collectCity(cityId) }
            }
            R.id.action_share -> {
                // A fresh popup is built on every tap and destroyed when dismissed.
                XPopup.Builder(context)
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        ShareBottomPopup(requireContext())
                    ).let {
                        val shareBottomPopup = it as ShareBottomPopup
                        shareBottomPopup.setType(2)
                        // A single request object is shared by both share listeners; the
                        // background job fills its message and transaction, and each listener sets
                        // only the scene.
                        val req = SendMessageToWX.Req()
                        // When `detailResp` is null nothing is launched, `load` stays null and the
                        // listeners skip the wait.
                        val load = detailResp?.run {
                            // Runs on the IO dispatcher because `submit().get()` below blocks
                            // until Glide has the bitmap.
                            lifecycleScope.launch(Dispatchers.IO) {
                                val webPage = WXWebpageObject().apply {
                                    webpageUrl =
                                        "https://app.example/city?city_id=${this@run.cityId}&is_share=true&agent_id=%28null%29&from_user=${appViewModel.userInfo?.value?.userId}"
                                }
                                val msg = WXMediaMessage(webPage).apply {
                                    title = "${this@run.name}介绍"
                                    // Tags are joined with '/' and the trailing slash is trimmed;
                                    // for example, tags ["a", "b"] give "a/b/" and then "a/b",
                                    // while no tags give an empty description.
                                    val tags = this@run.tag;
                                    val tagBuilder = StringBuilder();
                                    for (t in tags) {
                                        tagBuilder.append(t);
                                        tagBuilder.append("/");
                                    }
                                    var result = tagBuilder.toString()
                                    result = result.trimEnd('/')
                                    description = result
                                }
                                // When the image fails to load, the request goes without a thumbnail.
                                try {
                                    val request =
                                        Glide.with(requireContext()).asBitmap().load(imgSrc)
                                            .submit()
                                    val bmp = request.get()
                                    // The thumbnail is a 150×150 scaled copy, compressed to PNG at
                                    // quality 100 before its bytes are stored in `thumbData`.
                                    val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
                                    msg.thumbData =
                                        ImageUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.PNG, 100)
                                    "${msg.thumbData.size / 1024}".loge("bitmap2Bytes")
                                    // The thumbnail is recycled once its bytes are in thumbData. The
                                    // loaded bitmap stays Glide's, so its request is cleared instead.
                                    thumbBmp.recycle()
                                    Glide.with(requireContext()).clear(request)
                                } catch (e: Exception) {
                                }
                                // The current time in milliseconds makes the transaction id differ
                                // between shares.
                                req.transaction = "webpage" + System.currentTimeMillis()
                                req.message = msg
                            }
                        }

                        // Each listener sets the scene on the shared req at tap time. The message
                        // and transaction come from the coroutine above, so req is sent once it
                        // has finished.
                        shareBottomPopup.setWechatShareListener {
                            req.scene = SendMessageToWX.Req.WXSceneSession// 分享到朋友
                            // `join` waits for the background job, so the request is sent only
                            // after its message and thumbnail are set.
                            lifecycleScope.launch { load?.join(); App.instance.wxapi?.sendReq(req) }
                        }
                        shareBottomPopup.setWechatSNSShareListener {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline // 分享到朋友圈
                            lifecycleScope.launch { load?.join(); App.instance.wxapi?.sendReq(req) }
                        }
                        shareBottomPopup.show()

                    }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called again after each menu invalidation, so the icon always follows the current
     * `requestViewModel.collected` value.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val context = context
        if (context != null) {
            val collected = requestViewModel.collected
            val actionCollectionItem =
                menu.findItem(R.id.action_collection)
            val icon = ContextCompat.getDrawable(
                context,
                if (collected) R.drawable.ic_collected else R.drawable.ic_collection
            )
            actionCollectionItem.icon = icon
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // On success the response is stored and the banner, house count, menu and list are all
        // rebuilt from it; on failure the load service shows the error message.
        mViewModel.cityDetailResult.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                loadService.showSuccess()
                detailResp = it
                // The banner shows a single image, the city's `imgSrc`.
                setBannerImages(arrayListOf(it.imgSrc))
                mDatabind.tvHouseNum.text = "查看${NumberFormatter.format(it.homeNum)}套房源"
                requestViewModel.collected = it.isCollection == 1
                // Both the panel and the options menu are invalidated so `onPrepareOptionsMenu`
                // runs with the new collected flag.
                mActivity.window?.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL)
                mActivity.invalidateOptionsMenu()
                // Items are appended in this order, which sets the order of sections in the list.
                // The header CityInfo carries only the name and tags. A result delivered again
                // replaces the sections rather than appending them twice.
                items.clear()
                items.add(
                    CityInfo("", it.name, "", "", "", it.tag, 0, 0, 0, 0.0, MarketInfo())
                )
                items.add(it.score)
                items.add(CityAnalyze(it.name, it.market))
                items.add(it.market)
                items.add(it.population)
                items.add(it.weather)
                items.add(it.metro)
                items.add(it.bestProduct)
                // The article is round-tripped through JSON to turn it into an `ArticleInfo`; if
                // the conversion throws, the article section is left out and the other sections
                // still show.
                try {
                    val json = Gson().toJson(it.article)
                    val info = Gson().fromJson(json, ArticleInfo::class.java)
                    items.add(info)
                } catch (e: Exception) {
                }
                // `setList` replaces the adapter's data with the rebuilt sections.
                binderAdapter.setList(items)
            }, {
                loadService.showError(it.errorMsg)
            })
        })

        // A failed collect request leaves the flag and icon unchanged and shows the error message.
        requestViewModel.collectionState.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // it.isCollection becomes the new collected state, and the icon is refreshed to match it.
                requestViewModel.collected = it.isCollection
                mActivity.window?.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL)
                mActivity.invalidateOptionsMenu()
            } else {
                showMessage(it.errorMsg)
            }
        }

    }

    /**
     * Binding the banner to the fragment lifecycle lets it follow the fragment's state; the
     * indicator is hidden.
     */
    @SuppressLint("SetTextI18n")
    private fun setBannerImages(imgs: ArrayList<String>) {
        mDatabind.banner.apply {
            this.setLifecycleRegistry(lifecycle)
            this.setAdapter(ImageBannerAdapter())
            this.setIndicatorVisibility(View.GONE)
            this.create(imgs)
        }
    }

    override fun layoutId(): Int = R.layout.fragment_city_detail

    /**
     * Shows the loading state before asking the ViewModel for the city; the result is handled by
     * the observer in `createObserver`.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        loadService.showLoading()
        mViewModel.loadCityDetail(requireContext(), cityId)
    }


}
