/*
 * Shows the detail screen for one house listing, picked by the "link" argument, as a collapsing
 * app bar with a photo banner above a RecyclerView of typed rows. lazyLoadData and the
 * load-service retry call houseViewModel.loadHouseDetail. The houseDetail observer fills the
 * header, builds the row list and then asks agentViewModel for agents, whose rows are spliced in
 * at fixed indexes. ClickProxy handles navigation, the agent phone popups and agent logging. The
 * menu's favorite and share icons are kept in step with the collect state and the app bar offset
 * through scrollOffset and onPrepareOptionsMenu. Every analytics log reads the loaded detailResp.
 */
package com.melveza.fangdaka.ui.fragment.home.house

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import binder.AreaInfoBinder
import binder.CalculatorPlaceholder
import binder.ConsultBinder
import binder.FactsInfoBinder
import binder.FooterItemBinder
import binder.FreeAgentBinder
import binder.HouseOverviewPlaceholder
import binder.LoanAgentBinder
import binder.NearBinder
import binder.PayAgentBinder
import binder.RentInfoPlaceholder
import binder.SchoolPlaceholder
import binder.SoldHouseSellBinder
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.google.android.material.appbar.AppBarLayout
import com.kingja.loadsir.core.LoadService
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeim.section.chat.activity.ChatActivity
import com.hyphenate.easeui.domain.EaseUser
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.App
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.eventViewModel
import com.melveza.fangdaka.app.ext.hideSoftKeyboard
import com.melveza.fangdaka.app.ext.loadServiceInit
import com.melveza.fangdaka.app.ext.navigateTo
import com.melveza.fangdaka.app.ext.setupRecyclerView
import com.melveza.fangdaka.app.ext.showError
import com.melveza.fangdaka.app.ext.showLoading
import com.melveza.fangdaka.app.ext.showMessage
import com.melveza.fangdaka.app.wighet.FigureIndicatorView
import com.melveza.fangdaka.app.wighet.popup.BigPhotoPopup
import com.melveza.fangdaka.app.wighet.popup.QRCodeImgPopup
import com.melveza.fangdaka.app.wighet.popup.ShareBottomPopup
import com.melveza.fangdaka.data.entity.AgentInfo
import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.data.entity.MarketInfo
import com.melveza.fangdaka.data.entity.houseTypeMap
import com.melveza.fangdaka.data.model.CityAnalyze
import com.melveza.fangdaka.data.model.HouseAgent
import com.melveza.fangdaka.data.model.HouseCalculator
import com.melveza.fangdaka.data.model.HouseCityInfo
import com.melveza.fangdaka.data.model.HouseLoanAgent
import com.melveza.fangdaka.data.model.HouseNear
import com.melveza.fangdaka.data.model.HouseNearSold
import com.melveza.fangdaka.data.model.HouseOverview
import com.melveza.fangdaka.data.model.HousePayAgent
import com.melveza.fangdaka.data.model.HouseRent
import com.melveza.fangdaka.data.response.Agent
import com.melveza.fangdaka.data.response.AssignedSchools
import com.melveza.fangdaka.data.response.HomeBase
import com.melveza.fangdaka.data.response.HouseDetailResp
import com.melveza.fangdaka.databinding.FragmentHouseDetailBinding
import com.melveza.fangdaka.ui.adapter.ImageBannerAdapter
import com.melveza.fangdaka.viewmodel.request.RequestAgentViewModel
import com.melveza.fangdaka.viewmodel.request.RequestAnalyticsVM
import com.melveza.fangdaka.viewmodel.request.RequestHouseViewModel
import com.melveza.fangdaka.viewmodel.state.HouseDetailViewModel
import com.zhpan.indicator.base.IIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.loge
import trend.PriceTrendInfoBinder
import trend.PriceTrendPlaceholder
import util.AmountUtil
import util.pacificCalendar
import java.util.Calendar
import kotlin.math.abs

class HouseDetailFragment : BaseFragment<HouseDetailViewModel, FragmentHouseDetailBinding>() {

    /**
     * True when the screen was opened from a sold-listing row. It is read from the arguments in
     * initView, before the adapter is built. It decides which binders are registered, which rows
     * are added, and where the loan-agent row goes.
     */
    private var sold = false
    /**
     * Listing key from the "link" argument. It is passed to every detail load, to collectHouse and
     * to the share URL.
     */
    private var link: String? = null
    /**
     * Last successful detail response. The share action and every agent log read from it, so they
     * need a load to have finished first.
     */
    private var detailResp: HouseDetailResp? = null
    /**
     * Wraps the RecyclerView with loading, success and error states. Its retry callback reloads
     * the detail.
     */
    private lateinit var loadsir: LoadService<Any>

    /**
     * Single multi-type adapter. Each row's class picks its binder, so a row class with no
     * registered binder must never be added.
     */
    private lateinit var adapter: BaseBinderAdapter
    /**
     * Row buffer that is cleared and rebuilt on each detail result before it is handed to
     * adapter.setList.
     */
    private val items = mutableListOf<Any>()

    /**
     * Scoped to this fragment, so each house screen pushed by self-navigation has its own detail,
     * collect state and collect results.
     */
    private val houseViewModel by viewModels<RequestHouseViewModel>()
    private val agentViewModel by viewModels<RequestAgentViewModel>()
    private val analyticsViewModel by viewModels<RequestAnalyticsVM>()

    /**
     * Taken from the menu in onPrepareOptionsMenu, so they stay null until the menu is first
     * prepared. The scroll collector uses the null-safe call for that reason.
     */
    private var shareItem: MenuItem? = null
    private var favoriteItem: MenuItem? = null

    //AppBar的滚动距离
    private val scrollOffset = MutableStateFlow(0)

    /**
     * Click handlers bound into the layout and shared with the adapter's row callbacks. As an
     * inner class it reaches the fragment's navigation, view models and detailResp.
     */
    inner class ClickProxy {

        // Opens another detail screen on top of this one with sold=true, so the new screen uses
        // the reduced sold layout. The link doubles as the tag.
        fun openSoldHouseDetail(houseInfo: HouseInfo) {
            nav().navigateAction(
                R.id.action_houseDetailFragment_self,
                Bundle().apply {
                    putString("link", houseInfo.link)
                    putBoolean("sold", true)
                    putString("tag", houseInfo.link)
                }
            )
        }

        // Same self-navigation without the "sold" key, so the new screen's initView falls back to
        // false and shows the full layout.
        fun openHouseDetail(houseInfo: HouseInfo) {
            nav().navigateAction(
                R.id.action_houseDetailFragment_self,
                Bundle().apply {
                    putString("link", houseInfo.link)
                    putString("tag", houseInfo.link)
                }
            )
        }

        // putStringArrayList only takes an ArrayList, so the incoming list is copied into one.
        fun openImageGallery(images: List<String>) {
            nav().navigateAction(
                R.id.action_houseDetailFragment_to_imageListFragment,
                Bundle().apply {
                    putStringArrayList("image_list", ArrayList<String>().apply {
                        addAll(images)
                    })
                }
            )
        }

        // Shows the agent's picture popup and, over it, a two-entry phone list. Choosing an entry
        // goes to onPhoneSelected.
        fun showAgentContact(agentInfo: AgentInfo, productId: String) {
            // The product id picks both the log ad id and the picture. "1" gives A2 with the
            // WeChat QR code popup, and any other value gives A3 with the large photo popup.
            val adId = if (productId == "1") "A2" else "A3"
            val popupView: BasePopupView =
                if (productId == "1") {
                    QRCodeImgPopup(requireContext(), agentInfo.wxqrcode)
                } else {
                    BigPhotoPopup(requireContext(), agentInfo.photo_big)
                }

            // Shown first and with no animation, so it sits under the phone list. It keeps its own
            // reference so the list's dismiss callback can close it.
            val photoPopup = XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .animationDuration(0)
                .asCustom(popupView)
                .show()
            // The list can't be closed with Back, so it is closed by tapping outside or by
            // choosing a number. In both cases onDismiss also takes down the picture popup.
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                //电话列表关闭时一并关闭图片弹窗
                .setPopupCallback(object : SimpleCallback() {
                    override fun onCreated(view: BasePopupView?) {
                        super.onCreated(view)
                    }

                    // Ties the two popups' lifetimes together, so the picture never stays on
                    // screen alone.
                    override fun onDismiss(view: BasePopupView?) {
                        photoPopup.dismiss()
                    }
                })
                .asCenterList(
                    null,
                    arrayOf(
                        "美国电话: ${agentInfo.cellphone}",
                        "中国电话: ${agentInfo.mainNumber},${agentInfo.extensionNumber}",
                    ),
                    null
                ) { pos, _ ->
                    onPhoneSelected(adId, agentInfo, pos)
                }
                .show()
        }

        // Entry 0 is the US cellphone and entry 1 is the main number with extension. Both log a
        // type-1 agent event before the time check. Within calling hours a confirm dialog offers
        // to dial. Outside them the shared code after the when shows a notice instead. Any other
        // position does nothing.
        private fun onPhoneSelected(adId: String, agentInfo: AgentInfo, pos: Int) {
            val builder: XPopup.Builder
            when (pos) {
                0 -> {
                    logAgent(adId, agentInfo, 1)
                    // The hour is taken in Pacific time, not device time. The window is inclusive
                    // on whole hours, so 21:59 still passes (hour 21) and 22:00 gets the notice
                    // (hour 22).
                    val hourOfDay =
                        pacificCalendar()
                            .get(Calendar.HOUR_OF_DAY)
                    // Inside the window the confirm dialog is shown and the method returns early,
                    // so the notice below is skipped.
                    if (hourOfDay <= 21 && hourOfDay >= 8) {
                        XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .asConfirm(
                                null, agentInfo.cellphone, "取消",
                                "呼叫", { dialCellphone(agentInfo) }, null, false
                            ).show()
                        return
                    }
                    // Only reached outside calling hours. The builder is handed to the shared
                    // notice code after the when.
                    builder = XPopup.Builder(context).isDestroyOnDismiss(true)
                }

                1 -> {
                    logAgent(adId, agentInfo, 1)
                    val hourOfDay =
                        pacificCalendar()
                            .get(Calendar.HOUR_OF_DAY)
                    if (hourOfDay <= 21 && hourOfDay >= 8) {
                        XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .asConfirm(
                                null,
                                "${agentInfo.mainNumber},${agentInfo.extensionNumber}",
                                "取消",
                                "呼叫",
                                { dialMainNumber(agentInfo) },
                                null,
                                false
                            ).show()
                        return
                    }
                    builder = XPopup.Builder(context).isDestroyOnDismiss(true)
                }

                else -> return
            }
            // The notice can't be closed by tapping outside. It has only a confirm button and no
            // action.
            builder.dismissOnTouchOutside(false)
                .asConfirm(
                    null,
                    "请在美国时间8:00到21:00间拨打电话",
                    null,
                    "确定",
                    null,
                    null,
                    true
                ).show()
        }

        // Sends a log with the given ad id and event type, together with the MLS number, city name
        // and zip of the loaded house. It assumes detailResp has already been set by a successful
        // load.
        private fun logAgent(adId: String, agentInfo: AgentInfo, type: Int) {
            analyticsViewModel.addAgentLog(
                adId,
                0,
                detailResp!!.home_base.mls,
                detailResp!!.city_base.city_name,
                detailResp!!.home_base.zipcode,
                type,
                agentInfo.id.toString()
            )
        }

        // ACTION_DIAL only opens the dialer with the number filled in and does not call. The comma
        // after the main number makes the dialer pause before it sends the extension.
        private fun dialMainNumber(agentInfo: AgentInfo) {
            val dialIntent = Intent(Intent.ACTION_DIAL)
            val data: Uri =
                Uri.parse("tel:${agentInfo.mainNumber},${agentInfo.extensionNumber}")
            dialIntent.data = data
            requireActivity().startActivity(dialIntent)
        }

        private fun dialCellphone(agentInfo: AgentInfo) {
            val dialIntent = Intent(Intent.ACTION_DIAL)
            val data: Uri =
                Uri.parse("tel:${agentInfo.cellphone}")
            dialIntent.data = data
            requireActivity().startActivity(dialIntent)
        }
    }


    /**
     * Reads the arguments, wires the app bar offset and the load service, sets the toolbar up as
     * the action bar, and registers the row binders and child-click handling. All of this runs
     * before any data arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.handler = mViewModel
        val clickProxy = ClickProxy()
        mDatabind.clickProxy = clickProxy

        // This must run before the binder registration below, because that registration branches
        // on sold.
        arguments?.let { arguments ->
            link = arguments.getString("link")
            sold = arguments.getBoolean("sold", false)
        }
        // verticalOffset is zero or negative while collapsing, so abs gives the collapsed distance
        // in pixels. The value goes to the debounced collector in createObserver.
        mDatabind.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            scrollOffset.value = abs(verticalOffset)
        })

        // The retry callback shows loading and requests the same link again.
        loadsir = mDatabind.recyclerView.loadServiceInit {
            loadsir.showLoading()
            houseViewModel.loadHouseDetail(link)
        }

        // Without this the menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true)

        val toolbar = mDatabind.toolbar
        // The toolbar becomes the activity's action bar, so the inflated menu shows up on it.
        mActivity.setSupportActionBar(toolbar)
        val actionBar: ActionBar? = mActivity.supportActionBar
        actionBar?.setTitle(null)
        hideSoftKeyboard(activity)
        toolbar.setNavigationIcon(R.drawable.ic_back_white)
        toolbar.setNavigationOnClickListener { v -> onNavigationClick(v) }

        // One adapter per view: BRVAH numbers the row types in the order the binders are registered.
        adapter = BaseBinderAdapter()
        adapter.addItemBinder(HouseOverview::class.java, HouseOverviewPlaceholder())
        adapter.addItemBinder(HomeBase::class.java, FactsInfoBinder())
        // Binders for unsold-only rows are left out when sold, which matches the rows the detail
        // observer skips.
        if (!sold) {
            adapter.addItemBinder(HouseCalculator::class.java, CalculatorPlaceholder())
        }
        adapter.addItemBinder(AssignedSchools::class.java, SchoolPlaceholder())
        if (!sold) {
            adapter.addItemBinder(HouseRent::class.java, RentInfoPlaceholder())
            adapter.addItemBinder(CityAnalyze::class.java, PriceTrendPlaceholder())
            adapter.addItemBinder(MarketInfo::class.java, PriceTrendInfoBinder())
        }
        if (!sold) {
            adapter.addItemBinder(HouseCityInfo::class.java, AreaInfoBinder())
            adapter.addItemBinder(
                HouseNear::class.java,
                NearBinder { houseInfo -> clickProxy.openHouseDetail(houseInfo) })
            adapter.addItemBinder(
                HouseNearSold::class.java,
                SoldHouseSellBinder { houseInfo ->
                    clickProxy.openSoldHouseDetail(
                        houseInfo
                    )
                })
        }

        adapter.addItemBinder(HousePayAgent::class.java, PayAgentBinder())
        adapter.addItemBinder(HouseAgent::class.java, FreeAgentBinder())
        adapter.addItemBinder(HouseLoanAgent::class.java, LoanAgentBinder())
        adapter.addItemBinder(Agent::class.java, ConsultBinder())

        // Catch-all binder for the plain Any() footer row that closes the list.
        adapter.addItemBinder(Any::class.java, FooterItemBinder())

        // Only the views listed here send clicks to the listener below.
        adapter.addChildClickViewIds(
            R.id.btn_house_calculator,
            R.id.btn_house_area,
            R.id.btn_house_map,
            R.id.btn_house_rent,
            R.id.btn_house_consult,
            R.id.btn_pay_agent_contact,
            R.id.btn_loan_agent_contact
        )
        // Each button lives in exactly one row type, so the cast on data[position] is decided by
        // the button id.
        adapter.setOnItemChildClickListener { itemAdapter, view, position ->
            when (view.id) {
                // If the row has no agentInfo, nothing happens. The loan agent uses product "2"
                // and gets the photo popup. The pay agent below uses "1" and gets the QR code.
                R.id.btn_loan_agent_contact -> {
                    (itemAdapter.data[position] as HouseLoanAgent).agentInfo?.let { agentInfo ->
                        clickProxy.showAgentContact(agentInfo, "2")
                    }
                }
                R.id.btn_pay_agent_contact -> {
                    (itemAdapter.data[position] as HousePayAgent).agentInfo?.let { agentInfo ->
                        clickProxy.showAgentContact(agentInfo, "1")
                    }
                }
                // The URL is relative and the title is empty. The web screen gets only these two
                // values.
                R.id.btn_house_rent -> {
                    nav().navigateAction(R.id.action_houseDetailFragment_to_webActivity,
                        Bundle().apply {
                            putString("title", "")
                            putString("url", "rental?from=app")
                        })
                }
                // The city id is used both as the detail key and as the tag.
                R.id.btn_house_area -> {
                    val item: HouseCityInfo = itemAdapter.data[position] as HouseCityInfo
                    nav().navigateAction(R.id.action_houseDetailFragment_to_cityDetailFragment,
                        Bundle().apply {
                            putString("city_id", item.cityId)
                            putString("tag", item.cityId)
                        })
                }
                // The HouseCalculator row, with price and hoa, is passed on whole as a Parcelable.
                R.id.btn_house_calculator -> {
                    nav().navigateAction(R.id.action_houseDetailFragment_to_calculatorFragment,
                        Bundle().apply {
                            putParcelable(
                                "data",
                                itemAdapter.data[position] as HouseCalculator
                            )
                        })
                }
                // The overview's lat and lng are converted to Double for the map screen.
                R.id.btn_house_map -> {
                    val overview = itemAdapter.data[position] as HouseOverview
                    nav().navigateAction(R.id.action_houseDetailFragment_to_housePositionMapFragment,
                        Bundle().apply {
                            putDouble("lat", overview.lat.toDouble())
                            putDouble("lng", overview.lng.toDouble())
                        })
                }
                // The row is an Agent chosen as the consult agent. It is saved as a contact, with
                // hx_name as username and name_en as nickname, before the chat screen opens with
                // that username.
                R.id.btn_house_consult -> {
                    nav().navigateTo {
                        val agent = itemAdapter.data[position] as Agent
                        val user = EaseUser()
                        user.username = agent.hx_name
                        user.nickname = agent.name_en
                        DemoHelper.getInstance().model.saveContact(user)
                        ChatActivity.actionStart(mActivity, user.username, 1)
                    }
                }
            }
        }

        // The adapter is attached only after every binder and listener is set.
        mDatabind.recyclerView.setupRecyclerView(LinearLayoutManager(requireContext()), adapter, true)
    }

    /**
     * Inflates the favorite and share items. Their icons are set later in onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_house_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Runs again after each invalidateOptionsMenu, so the favorite icon follows
     * houseViewModel.isCollected after loads and collect results.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val context = context ?: return
        // Stored so the scroll collector can swap icons without waiting for the menu to be
        // prepared again.
        favoriteItem = menu.findItem(R.id.menu_house_favorite)
        shareItem = menu.findItem(R.id.menu_house_share)
        // Collected always shows the filled icon. Otherwise it shows the white outline, which the
        // scroll collector turns dark when the bar is collapsed.
        if (houseViewModel.isCollected) {
            favoriteItem?.icon =
                ContextCompat.getDrawable(context, R.mipmap.ic_house_favorited)
        } else {
            favoriteItem?.icon =
                ContextCompat.getDrawable(context, R.mipmap.ic_house_favorite_white)
        }
    }

    /**
     * Both branches fall through to the super call, so the item is never reported as consumed
     * here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_house_favorite -> {
                // The request is sent only when a link is known. The result comes back through
                // collectResult.
                nav().navigateTo {
                    link?.let { link ->
                        houseViewModel.collectHouse(link)
                    }
                }
            }
            // Builds the share sheet. If detail is loaded, a coroutine fills a WeChat request in
            // the background, and the sheet's listeners send it or copy the link.
            R.id.menu_house_share -> {
                val sharePopup = XPopup.Builder(context)
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(ShareBottomPopup(requireContext()))
                // asCustom returns the popup it was given, so the cast gets back the
                // ShareBottomPopup to configure.
                val popupView = sharePopup as ShareBottomPopup
                popupView.setType(0)
                // One request object is shared by both WeChat listeners. Each one only sets the
                // scene.
                val req = SendMessageToWX.Req()
                var shareUrl = ""
                // load is the background Job when detail exists and null otherwise. In the null
                // case shareUrl stays empty and the request gets no message.
                val load = detailResp?.let { resp ->
                    shareUrl = "https://member3.listings.example/home?link=$link" +
                            "&is_new=1&is_share=true&agent_id=%28null%29&from_user=" +
                            appViewModel.userInfo?.value?.userId
                    // The preview bitmap is fetched with a blocking Glide get, so this runs on the
                    // IO dispatcher.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val webpage = WXWebpageObject()
                        webpage.webpageUrl = shareUrl
                        val msg = WXMediaMessage(webpage)
                        msg.title =
                            "${resp.home_base.address}, ${resp.home_base.city}, ${resp.home_base.state} ${resp.home_base.zipcode}"
                        // The description gives bedrooms, bathrooms, the mapped property type and
                        // the price in units of ten thousand. For example, a listing_price of
                        // 1250000 becomes 125.0 before AmountUtil formats it.
                        msg.description =
                            "${resp.home_base.bedrooms}室${resp.home_base.total_bathrooms}卫${houseTypeMap[resp.home_base.property_type]}\n价格：\$${
                                AmountUtil.formatAmount(resp.home_base.listing_price / 10000.0)
                            }万"
                        // When the preview fails to load, the request goes without a thumbnail.
                        try {
                            // submit().get() blocks until Glide has decoded the preview or throws.
                            // A throw skips the rest of the try, so thumbData stays unset.
                            val previewBmp: Bitmap =
                                Glide.with(requireContext()).asBitmap()
                                    .load(resp.home_base.preview).submit().get()
                            // The thumbnail is scaled to 150x150 and encoded as PNG at quality
                            // 100. The logged figure is its size in whole kilobytes.
                            val scaledBitmap =
                                Bitmap.createScaledBitmap(previewBmp, 150, 150, true)
                            val thumbData = ImageUtils.bitmap2Bytes(scaledBitmap, Bitmap.CompressFormat.PNG, 100)
                            (thumbData.size / 1024).toString().loge("bitmap2Bytes")
                            msg.thumbData = thumbData

                            scaledBitmap.recycle()
                        } catch (e: Exception) {
                        }

                        // The transaction is made unique per share by adding the current time in
                        // milliseconds.
                        req.transaction = "webpage" + System.currentTimeMillis()
                        req.message = msg
                    }
                }
                popupView.setWechatShareListener {
                    // The same req is reused. Only the scene differs between chat share and
                    // moments share. It is sent once the coroutine above has filled it.
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    lifecycleScope.launch { load?.join(); App.instance.wxapi?.sendReq(req) }
                }

                // Same as the chat listener, but with the moments scene. It also waits for load
                // before sending.
                popupView.setWechatSNSShareListener {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                    lifecycleScope.launch { load?.join(); App.instance.wxapi?.sendReq(req) }
                }
                // Copies shareUrl as it is when tapped. That is the URL built when the sheet
                // opened, or empty if detail was not loaded.
                popupView.setCopyLinkListener {
                    val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("House Link", shareUrl)
                    cm.setPrimaryClip(clipData)
                    ToastUtils.showShort("复制成功!")
                }
                sharePopup.show()
            }
        }
        // Lets the super class handle items not matched here, and for the two matched ones as
        // well.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets up every observer. These are the scroll-driven icon swap, the detail result, the agent
     * list, the collect result and the agent analytics events.
     */
    @SuppressLint("SetTextI18n")
    override fun createObserver() {

        lifecycleScope.launch {
            // The 10 ms debounce drops bursts of offsets during a fling, so only the settled value
            // swaps icons.
            scrollOffset.debounce(10).collect {
                // The offset reaching totalScrollRange means the bar is fully collapsed, and dark
                // icons are used on the light toolbar. Any smaller offset brings back the white
                // icons.
                if (it >= mDatabind.appBar.totalScrollRange) {
                    mDatabind.toolbar.setNavigationIcon(R.drawable.ic_back)
                    shareItem?.icon = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_house_share_dark)
                    //已收藏时保持标星图标
                    if (!houseViewModel.isCollected) {
                        favoriteItem?.icon = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_house_favorite_dark)
                    }
                } else {
                    mDatabind.toolbar.setNavigationIcon(R.drawable.ic_back_white)
                    shareItem?.icon = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_house_share_white)
                    if (!houseViewModel.isCollected) {
                        favoriteItem?.icon = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_house_favorite_white)
                    }
                }
            }
        }

        // On success it fills the header, rebuilds every row and then starts the agent request. On
        // failure the load service shows the error message.
        houseViewModel.houseDetail.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                loadsir.showSuccess()
                detailResp = it
                val houseBase = it.home_base
                // A negative hoa is clamped to 0 before the calculator and rent rows read it.
                if (it.home_base.hoa < 0) {
                    it.home_base.hoa = 0
                }
                // is_collection must be exactly 1 to count as collected. The menu is then
                // invalidated, so onPrepareOptionsMenu redraws the favorite icon.
                houseViewModel.isCollected = houseBase.is_collection == 1
                mActivity.window?.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL)
                mActivity.invalidateOptionsMenu()

                mDatabind.textDays.visibility = View.VISIBLE
                // The first match wins. A non-empty selling_date shows the sold date, 0 days shows
                // the just-listed badge, and any other count shows the number of days.
                when {
                    !TextUtils.isEmpty(houseBase.selling_date) -> {
                        mDatabind.textDays.text = "${houseBase.selling_date} 成交"
                        mDatabind.textDays.setBackgroundResource(R.drawable.shape_house_days_sold)
                    }
                    houseBase.days_on_market == 0 -> {
                        mDatabind.textDays.text = "刚刚上市"
                        mDatabind.textDays.setBackgroundResource(R.drawable.shape_house_days_new)
                    }
                    else -> {
                        mDatabind.textDays.text = "上市${houseBase.days_on_market}天"
                        mDatabind.textDays.setBackgroundResource(R.drawable.shape_house_days)
                    }
                }

                // The virtual tour button is shown only when the tags contain "gd_virt". Its click
                // opens virt_url in the web screen.
                if (houseBase.tags.contains("gd_virt")) {
                    mDatabind.isVirtual.visibility = View.VISIBLE
                    mDatabind.isVirtual.setOnClickListener { v ->
                        nav().navigateAction(R.id.action_houseDetailFragment_to_webActivity,
                            Bundle().apply {
                                putString("title", getString(R.string.house_vr))
                                putString("url", houseBase.virt_url)
                            })
                    }
                } else mDatabind.isVirtual.visibility = View.GONE

                // images is one string split on ";" into banner URLs. An empty string gives a list
                // with one empty entry.
                setBannerImages(houseBase.images.split(";"))
                // The list is cleared first, so a reload or retry replaces the rows instead of
                // adding to them.
                items.clear()

                // Row order: overview, facts, calculator, schools, rent, trend, market, area,
                // nearby, nearby sold, consult, footer. Rows marked unsold-only are skipped when sold is
                // true.
                items.add(
                    HouseOverview(
                        houseBase.bedrooms,
                        houseBase.total_bathrooms,
                        houseBase.listing_price,
                        houseBase.listing_price_cn,
                        houseBase.floor_size,
                        houseBase.property_type,
                        houseBase.address,
                        houseBase.city,
                        houseBase.state,
                        houseBase.zipcode,
                        houseBase.latitude,
                        houseBase.longitude,
                        houseBase.listing_time,
                        houseBase.selling_time,
                        houseBase.listing_date,
                        houseBase.sale_date,
                        houseBase.sale_price
                    )
                )
                // HomeBase itself is the facts row, which is handled by FactsInfoBinder.
                items.add(houseBase)
                if (!sold) {
                    items.add(
                        HouseCalculator(
                            houseBase.listing_price,
                            houseBase.hoa
                        )
                    )
                }
                // The schools row is added only when assigned_schools is non-null. This shifts the
                // indexes the agent rows are inserted at.
                houseBase.assigned_schools?.let { it1 -> items.add(it1) }
                if (!sold) {
                    items.add(HouseRent(houseBase.listing_price, houseBase.hoa, houseBase.rent_estimate))
                    // With market_base present, two rows are added from it: the trend chart
                    // wrapped in CityAnalyze and the market object itself.
                    it.market_base?.let { market ->
                        items.add(CityAnalyze(it.city_base.region_name_cn, market))
                        items.add(market)
                    }
                }

                if (!sold) {
                    if (!TextUtils.isEmpty(it.city_base.describe)) {
                        items.add(
                            HouseCityInfo(
                                it.city_base.id,
                                it.city_base.describe
                            )
                        )
                    }
                    // The nearby row needs a non-empty list. The nearby-sold row below is added
                    // even when its list is empty or null.
                    if (it.home_nears != null && it.home_nears!!.isNotEmpty()) {
                        items.add(HouseNear(it.home_nears))
                    }
                    items.add(HouseNearSold(it.home_nears_sale_record))
                }

                // 在线咨询行：在线顾问，没有时取经纪人列表的第一位
                (it.agent_online.takeIf { agent -> agent.hx_name.isNotEmpty() } ?: it.agent.firstOrNull())
                    ?.let { agent -> items.add(agent) }
                // A plain Any instance matches only the catch-all binder and acts as the footer.
                items.add(Any())
                adapter.setList(items)
                // Agents are requested only after the rows are set, because the request needs the
                // listing city and its rows go in at fixed positions among these.
                agentViewModel.getAgentList(houseBase.city)
            }, { loadsir.showError(it.errorMsg) })
        }

        // Inserts agent rows into the live adapter by index. When the pay and free rows and
        // schools are all present on an unsold house, the pay agent goes to 2 (after overview and
        // facts), the free list to 3, and the loan agent to 6, just after schools. On a sold house
        // the loan agent goes to 4.
        agentViewModel.agentListLiveData.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { result ->
                val pay = result.pay
                // The pay row needs a first entry with a non-empty agentName. Only that first
                // agent is shown.
                if (pay != null && pay.isNotEmpty() && !TextUtils.isEmpty(pay[0].agentName)) {
                    adapter.addData(2, HousePayAgent(pay[0]))
                }
                val free = result.free
                if (free != null && free.isNotEmpty()) {
                    // The free row takes the whole list, not just the first entry.
                    adapter.addData(3, HouseAgent(free))
                }
                val jisuanqi = result.jisuanqi
                // The jisuanqi list feeds the loan-agent row from its first entry. The index
                // depends on sold because the sold layout has no calculator, rent or trend rows
                // ahead of it.
                if (jisuanqi != null && jisuanqi.isNotEmpty() && !TextUtils.isEmpty(jisuanqi[0].agentName)) {
                    if (!sold) {
                        adapter.addData(6, HouseLoanAgent(jisuanqi[0]))
                    } else {
                        adapter.addData(4, HouseLoanAgent(jisuanqi[0]))
                    }
                }
            })
        }

        // On success it stores the new state, redraws the menu and bumps scrollOffset. On failure
        // it shows the error message.
        houseViewModel.collectResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // it.isCollection is the new favorite state reported by the request.
                houseViewModel.isCollected = it.isCollection
                mActivity.window?.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL)
                mActivity.invalidateOptionsMenu()
                //触发一次滚动回调以刷新菜单图标
                scrollOffset.value++
            } else {
                showMessage(it.errorMsg)
            }
        }
        // Logs an agent being shown with ad id A1 and type 0. Like the handlers below, it reads
        // the loaded detailResp.
        eventViewModel.agentShowEvent.observeInFragment(this) {
            analyticsViewModel.addAgentLog(
                "A1",
                0,
                detailResp!!.home_base.mls,
                detailResp!!.city_base.city_name,
                detailResp!!.home_base.zipcode,
                0,
                it.id.toString()
            )
        }
        // The WeChat event is logged as type 2 under A1.
        eventViewModel.agentWechatEvent.observeInFragment(this) {
            analyticsViewModel.addAgentLog(
                "A1",
                0,
                detailResp!!.home_base.mls,
                detailResp!!.city_base.city_name,
                detailResp!!.home_base.zipcode,
                2,
                it.id.toString()
            )
        }
        // The consult event is logged as type 3 under A1.
        eventViewModel.agentConsultEvent.observeInFragment(this) {
            analyticsViewModel.addAgentLog(
                "A1",
                0,
                detailResp!!.home_base.mls,
                detailResp!!.city_base.city_name,
                detailResp!!.home_base.zipcode,
                3,
                it.id.toString()
            )
        }
        // The call event is logged as type 1 under A1, the same type ClickProxy uses for its own
        // A2 and A3 calls.
        eventViewModel.agentCallEvent.observeInFragment(this) {
            analyticsViewModel.addAgentLog(
                "A1",
                0,
                detailResp!!.home_base.mls,
                detailResp!!.city_base.city_name,
                detailResp!!.home_base.zipcode,
                1,
                it.id.toString()
            )
        }
        // The list-show event is logged as type 4, with every shown agent id in one value.
        eventViewModel.agentListShowEvent.observeInFragment(this) {
            // The ids are joined with a trailing comma that is trimmed at the end. For example,
            // ids 5 and 9 give "5,9", and an empty list gives "".
            val strBuilder = StringBuilder()
            for (item in it) {
                strBuilder.append(item.id)
                strBuilder.append(",")
            }
            analyticsViewModel.addAgentLog(
                "A1",
                0,
                detailResp!!.home_base.mls,
                detailResp!!.city_base.city_name,
                detailResp!!.home_base.zipcode,
                4,
                strBuilder.trimEnd(',').toString()
            )
        }
    }


    /**
     * The toolbar's back arrow goes up one navigation step.
     */
    private fun onNavigationClick(v: View) {
        nav().navigateUp()
    }

    /**
     * Builds a new banner adapter for each load. Tapping any image opens the full gallery with
     * every URL, not only the tapped one.
     */
    private fun setBannerImages(urls: List<String>) {
        val adapter = ImageBannerAdapter()
        adapter.setClickListener {
            //点击打开图片列表
            mDatabind.clickProxy?.openImageGallery(urls)
        }

        // The banner is tied to the fragment lifecycle. Looping and autoplay are off, so the pages
        // change only when swiped.
        mDatabind.vpImages.apply {
            setLifecycleRegistry(lifecycle)
            setAdapter(adapter)
            setCanLoop(false).setAutoPlay(false)
            setIndicatorSlideMode(0)
            setIndicatorVisibility(View.VISIBLE)
            setIndicatorGravity(4)
            setIndicatorView(createIndicator())
            create(urls)
        }
    }

    /**
     * The indicator shows the page as a figure. Its radius and text size come from dimension
     * resources, and its background is white.
     */
    private fun createIndicator(): IIndicator {
        val indicator = FigureIndicatorView(requireContext())
        indicator.radius = resources.getDimensionPixelOffset(R.dimen.house_indicator_radius)
        indicator.textSize = resources.getDimensionPixelSize(R.dimen.house_indicator_text_size).toFloat()
        indicator.backgroundColor = Color.parseColor("#FFFFFF")
        return indicator
    }

    /**
     * The view model is stored under the link as its key, so this requires a "link" argument.
     * Without one, the non-null assertion throws.
     */
    override fun createViewModel(): HouseDetailViewModel {
        return ViewModelProvider(this).get(
            requireArguments().getString("link")!!,
            HouseDetailViewModel::class.java
        )
    }

    /**
     * The layout must contain the appBar, toolbar, recyclerView, vpImages, textDays and isVirtual
     * views used above.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_house_detail
    }

    /**
     * The first load. It shows the loading state through the load service set up in initView, then
     * asks for this link's detail, which the houseDetail observer receives.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        loadsir.showLoading()
        houseViewModel.loadHouseDetail(link)
    }
}
