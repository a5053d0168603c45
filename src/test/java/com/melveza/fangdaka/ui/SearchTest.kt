/*
 * Exercises the house search screen end to end: listing and paging, refresh, coming back from a
 * house, the keyword popup, sorting, and saved searches for a logged-in user. Tests reach the
 * screen as a user does, through openSearch from home. They then drive views and dialogs by id and
 * check both the HouseAdapter's rows and the requests the test server recorded, read through sent.
 * Debounced and timed work needs the clock to move, so pass advances the main looper's time before
 * idling. Filters are set straight into the shared view model's LiveData, and logIn creates a
 * session through the test server's HTTP API.
 */
package com.melveza.fangdaka.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melveza.fangdaka.AppTest
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.sharedViewModel
import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.data.model.HouseArea
import com.melveza.fangdaka.data.model.HouseBedroomNumber
import com.melveza.fangdaka.data.model.HouseStyle
import com.melveza.fangdaka.data.model.SearchByPrice
import com.melveza.fangdaka.data.model.UserInfo
import com.melveza.fangdaka.ui.activity.MainActivity
import com.melveza.fangdaka.ui.adapter.HouseAdapter
import com.melveza.fangdaka.ui.adapter.SearchKeywordAdapter
import com.melveza.fangdaka.ui.fragment.home.search.SearchHouseFragment
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import java.net.URLEncoder
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SearchTest : AppTest() {

    /** Lets the clock run (debounce, sampling, frames), then the looper. */
    private fun pass(ms: Long = 600) {
        // idleFor moves the paused main looper's clock forward by ms and runs the tasks that fall
        // due. idle() then runs whatever those tasks posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        idle()
    }

    /**
     * A request without a "method" field gives null through get()?. and is filtered out instead of
     * throwing.
     */
    private fun sent(method: String): List<JsonObject> = server.received.filter { it.get("method")?.asString == method }

    private fun houseList(activity: MainActivity): RecyclerView =
        activity.currentFragment<SearchHouseFragment>().requireView().findViewById(R.id.recycler_view)

    /**
     * SwipeRecyclerView wraps the list's adapter, so originAdapter is needed to reach the
     * HouseAdapter and its data rows.
     */
    private fun houses(activity: MainActivity) = ((houseList(activity) as SwipeRecyclerView).originAdapter as HouseAdapter).data

    /** Opens the search screen as a user does, from home's search field. */
    private fun openSearch(metro: String = "洛杉矶"): MainActivity {
        val activity = startApp()
        // The city is set before the click so the search opens for it. For 波士顿 the request carries
        // the metro BSN.
        appViewModel.cityLiveData.value = metro
        // Counting getList requests first lets the wait below tell the search screen's request
        // apart from any earlier ones.
        val before = sent("product.getList").size
        activity.findViewById<View>(R.id.tvSearch).performClick()
        // tv_total is read with ?. because the view is absent until the search screen is attached.
        idle { sent("product.getList").size > before && activity.findViewById<TextView>(R.id.tv_total)?.text?.isNotEmpty() == true }
        // The extra 100 ms lets timed work after the first load finish before the caller acts.
        pass(100)
        return activity
    }

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** ToastUtils shows its text in its own view. */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Reads the suggestion rows from the latest dialog, so this holds only while the keyword popup
     * is the newest dialog.
     */
    private fun suggestions() = ((dialogView(R.id.recycler_view) as RecyclerView).adapter as SearchKeywordAdapter).data

    /**
     * Looks the view up in whichever dialog Robolectric saw shown last.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun searchListsTheMetrosHousesPagesToTheEndAndRefreshes() {
        val activity = openSearch("波士顿")
        assertEquals("BSN", sent("product.getList").last().get("metro").asString)
        // Boston has 11 houses on the test server and a page holds 10, so the total reads 11 while
        // the adapter holds 10 rows.
        assertEquals("共11套房源", text(activity, R.id.tv_total))
        assertEquals(10, houses(activity).size)
        val list = houseList(activity)
        // Scrolling to the last row loads more, and pass(1000) lets the smooth scroll run.
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        pass(1000)
        idle { houses(activity).size == 11 }
        // Page 2 brings the one remaining house: 10 + 1 = 11.
        assertEquals(2, sent("product.getList").last().get("page").asInt)
        assertEquals(11, houses(activity).size)
        val pages = sent("product.getList").size
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        pass(1000)
        // With all 11 rows loaded, another scroll to the end must not send a third page request.
        assertEquals("no page after the last", pages, sent("product.getList").size)
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reflection reads
        // it so that onRefresh can be called as a pull gesture would call it.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(activity.findViewById(R.id.swipe_refresh_layout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Refresh goes back to page 1 and replaces the rows, so the count drops from 11 to 10.
        idle { sent("product.getList").size > pages && houses(activity).size == 10 }
        assertEquals(1, sent("product.getList").last().get("page").asInt)
        assertEquals(10, houses(activity).size)
        val first = houses(activity)[0].link
        // Back to the top, because findViewHolderForAdapterPosition returns null for a row that is
        // not laid out.
        list.scrollToPosition(0)
        pass(100)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle { activity.navController().currentDestination?.id == R.id.houseDetailFragment }
        // The clicked row's link is what house detail receives as its "link" argument.
        assertEquals(first, activity.navController().currentBackStackEntry!!.arguments!!.getString("link"))
    }

    @Test
    fun comingBackFromAHouseShowsTheTotalAndKeepsTheRowsAndPage() {
        val activity = openSearch("波士顿")
        houseList(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // After back, the screen must show the same total and rows, and paging must go on from
        // where it stopped.
        activity.onBackPressedDispatcher.onBackPressed()
        pass(100)
        assertEquals("共11套房源", text(activity, R.id.tv_total))
        assertEquals(10, houses(activity).size)
        val list = houseList(activity)
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        pass(1000)
        idle { houses(activity).size == 11 }
        // Page 2, not 1, so the page counter survived the trip to the house.
        assertEquals(2, sent("product.getList").last().get("page").asInt)
    }

    @Test
    fun savingASearchAsksAGuestToLogIn() {
        val activity = openSearch()
        activity.findViewById<View>(R.id.tv_save).performClick()
        idle()
        // With no user set, save opens login and sends no addSaveSearch request.
        assertEquals(R.id.loginFragment, activity.navController().currentDestination!!.id)
        assertEquals(0, sent("product.addSaveSearch").size)
    }

    @Test
    fun fromCityDetailTheListIsThatCitys() {
        val activity = startApp()
        // Navigating straight to the search with city_id and city_name, as city detail does. The
        // list must filter by city_id and show the name in the search field.
        activity.navController().navigate(R.id.searchHouseFragment, Bundle().apply {
            putString("city_id", "1001")
            putString("city_name", "尔湾")
        })
        idle { houses(activity).isNotEmpty() }
        assertEquals("1001", sent("product.getList").last().get("city_id").asString)
        assertTrue(houses(activity).all { it.cityCN == "尔湾" })
        assertEquals("尔湾", text(activity, R.id.tv_search))
    }

    @Test
    fun keywordPopupSuggestsSearchesAndKeepsItsHistory() {
        val activity = openSearch()
        activity.findViewById<View>(R.id.tv_search).performClick()
        idle()
        val edit = dialogView(R.id.edt_search) as EditText
        edit.setText("926")
        // Typing sends a keyword request, and the wait is on suggestion rows appearing.
        idle { (dialogView(R.id.recycler_view) as RecyclerView).adapter!!.itemCount > 0 }
        assertEquals("926", sent("product.seachKeyword").last().get("keyword").asString)
        // A zipcode keeps its title in the field and searches by keyword.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // keyword_type tells the server how to read the keyword. Input 926 becomes the zipcode
        // 92618 in the field, the request and the search label.
        idle { sent("product.getList").last().get("keyword_type")?.asString == "zipcode" }
        assertEquals("92618", edit.text.toString())
        assertEquals("92618", sent("product.getList").last().get("keyword").asString)
        assertEquals("92618", text(activity, R.id.tv_search))
        // A city shows its Chinese name and searches by city_id.
        activity.findViewById<View>(R.id.tv_search).performClick()
        edit.setText("Irv")
        // Waits until the top suggestion for "Irv" is a city, so the search action below acts on a
        // city.
        idle { suggestions().firstOrNull()?.type == "city" }
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle { sent("product.getList").last().get("city_id")?.asString == "1001" }
        assertEquals("尔湾", edit.text.toString())
        // The city search narrows the list to its 2 houses. The zipcode and city searches now make
        // 2 history rows.
        idle { houses(activity).size == 2 }
        val history = dialogView(R.id.history_list) as RecyclerView
        assertEquals(2, history.adapter!!.itemCount)
        // No match: a toast.
        activity.findViewById<View>(R.id.tv_search).performClick()
        edit.setText("zzzz")
        // "zzzz" yields no suggestions, and searching then shows the no-result toast.
        idle { suggestions().isEmpty() }
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle { toast() != null }
        assertEquals("没搜索到相关结果", toast())
        // A history row's delete, then clear.
        pass(100)
        // The history delete and clear take effect at once on click, so the count is asserted
        // without a wait: 2 becomes 1, then 0.
        history.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        assertEquals(1, history.adapter!!.itemCount)
        dialogView(R.id.tv_clear).performClick()
        assertEquals(0, history.adapter!!.itemCount)
    }

    @Test
    fun sortReloadsTheListInTheChosenOrder() {
        val activity = openSearch()
        activity.findViewById<View>(R.id.tv_sort).performClick()
        idle()
        dialogView(R.id.tv_low_to_high).performClick()
        // Low to high sends sort_field listing_price with sort asc, and the choice also closes the
        // sort dialog.
        idle { sent("product.getList").last().get("sort_field").asString == "listing_price" }
        assertEquals("asc", sent("product.getList").last().get("sort").asString)
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        // zipWithNext pairs neighbours, so this holds only once every price is no greater than the
        // next one, which means the reordered rows have replaced the old ones.
        idle { houses(activity).zipWithNext().all { (a, b) -> a.listingPrice <= b.listingPrice } }
        val prices = houses(activity).map(HouseInfo::listingPrice)
        assertEquals(prices.sorted(), prices)
    }

    /**
     * Logs a phone number in through the test server's HTTP API. Each call sends the JSON as the
     * URL-encoded data parameter of api/process and returns the response's data object.
     * sendMobileCode must come first, so that codeFor has an issued code to return for prefix 86
     * and this number.
     */
    private fun logIn(mobile: String): String {
        fun call(json: String) = JsonParser.parseString(OkHttpClient().newCall(Request.Builder()
            .url(server.baseUrl() + "api/process?data=" + URLEncoder.encode(json, "UTF-8")).build()).execute().body!!.string())
            .asJsonObject.getAsJsonObject("data")
        call("""{"method":"user.sendMobileCode","prefix":"86","mobile":"$mobile"}""")
        val code = server.codeFor("86", mobile)
        // The mobile number is also the username, and the returned user_id feeds UserInfo.
        return call("""{"method":"user.toLogin","prefix":"86","username":"$mobile","code":"$code"}""").get("user_id").asString
    }

    @Test
    fun savedSearchesAreSavedListedSearchedAndDeletedForTheUser() {
        // Setting userInfo before openSearch means save sends addSaveSearch instead of opening
        // login.
        appViewModel.userInfo.value = UserInfo(userId = logIn("13900000001"))
        val activity = openSearch()
        // SearchByPrice(-1, 100, 200) later shows as $100万-$200万, and HouseArea(0, 500, 0, 1)
        // shows as 500m²以下.
        sharedViewModel().priceLiveData.value = SearchByPrice(-1, 100, 200)
        sharedViewModel().moreLiveData.value = arrayListOf(HouseBedroomNumber(is3 = true), HouseArea(0, 500, 0, 1))
        // room_boxs in the last request shows the filters have reached the list query.
        idle { sent("product.getList").last().has("room_boxs") }
        activity.findViewById<View>(R.id.tv_save).performClick()
        idle { toast() != null }
        assertEquals("保存成功", toast())
        assertEquals(1, sent("product.addSaveSearch").size)
        // The saved search's name is the metro followed by a slash, with nothing after it here.
        assertEquals("洛杉矶/", sent("product.addSaveSearch").last().get("param_name").asString)
        activity.findViewById<View>(R.id.tv_search).performClick()
        val saved = dialogView(R.id.saved_list) as RecyclerView
        idle { saved.adapter!!.itemCount == 1 }
        pass(100)
        val row = saved.findViewHolderForAdapterPosition(0)!!.itemView
        val rowText = { id: Int -> row.findViewById<TextView>(id).text.toString() }
        // Each saved row spells out its filters. Type shows 全部 because no HouseStyle was set.
        assertEquals(listOf("洛杉矶", "价格: $100万-$200万", "卧室: 3", "面积: 500m²以下", "类型: 全部"),
            listOf(rowText(R.id.tv_name), rowText(R.id.tv_saved_price), rowText(R.id.tv_room_count), rowText(R.id.tv_area_range), rowText(R.id.tv_property_type)))
        // Searching with it: its filters, after a reset of the screen's own.
        sharedViewModel().priceLiveData.value = SearchByPrice()
        // Resetting the price first means a later price_low of 100 proves the saved row applied
        // its own filters.
        idle { sent("product.getList").last().get("price_low").asInt == 0 }
        row.performClick()
        idle { sent("product.getList").last().get("price_low").asInt == 100 }
        // room_boxs "3" comes from HouseBedroomNumber(is3 = true).
        assertEquals("3", sent("product.getList").last().get("room_boxs").asString)
        activity.findViewById<View>(R.id.tv_search).performClick()
        idle { saved.adapter!!.itemCount == 1 }
        pass(100)
        saved.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        // Unlike history rows, a saved search is removed after a server call, so the count is
        // polled. Exactly one deleteSaveSearch request is sent.
        idle { saved.adapter!!.itemCount == 0 }
        assertEquals(1, sent("product.deleteSaveSearch").size)
    }

    @Test
    fun aSavedSearchsFiltersShowInTheMoreScreenAndStayAfterItsConfirm() {
        appViewModel.userInfo.value = UserInfo(userId = logIn("13900000002"))
        val activity = openSearch()
        sharedViewModel().moreLiveData.value = arrayListOf(HouseBedroomNumber(is4 = true), HouseStyle(isSingleHouse = true))
        idle { sent("product.getList").last().has("room_boxs") }
        activity.findViewById<View>(R.id.tv_save).performClick()
        idle { sent("product.addSaveSearch").isNotEmpty() }
        // Clearing the filters after saving leaves the saved search as their only source.
        sharedViewModel().moreLiveData.value = arrayListOf()
        idle { !sent("product.getList").last().has("room_boxs") }
        activity.findViewById<View>(R.id.tv_search).performClick()
        val saved = dialogView(R.id.saved_list) as RecyclerView
        idle { saved.adapter!!.itemCount == 1 }
        pass(100)
        saved.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // room_boxs "4" shows the saved filters reached the query. The more screen must then show
        // them checked.
        idle { sent("product.getList").last().get("room_boxs")?.asString == "4" }
        activity.findViewById<View>(R.id.tv_more).performClick()
        // The default 600 ms lets the more screen open and lay out its rows.
        pass()
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.number_checkbox_4).isChecked)
        // Row 6, which holds checkbox_is_single_house, starts off screen, so it is scrolled into
        // view before its holder is read.
        rows.scrollToPosition(6); pass(100)
        assertTrue(rows.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<CheckBox>(R.id.checkbox_is_single_house).isChecked)
        activity.findViewById<View>(R.id.tv_confirm).performClick()
        idle { activity.currentFragment<androidx.fragment.app.Fragment>() is SearchHouseFragment }
        activity.findViewById<View>(R.id.tv_sort).performClick()
        idle()
        // After confirm, a new sort forces one more request, which must still carry both saved
        // filters.
        dialogView(R.id.tv_low_to_high).performClick()
        idle { sent("product.getList").last().get("sort_field").asString == "listing_price" }
        // property_type "single" comes from HouseStyle(isSingleHouse = true).
        assertEquals(listOf("4", "single"), sent("product.getList").last().run { listOf(get("room_boxs").asString, get("property_type").asString) })
    }
}
