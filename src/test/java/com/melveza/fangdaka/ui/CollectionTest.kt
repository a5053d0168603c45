/*
 * Drives the user's collection screens and the article search popup end to end under Robolectric,
 * against the test server that AppTest provides. Each test logs in through the phone-login screens
 * and seeds data by calling the server directly, as another client would. It then clicks through
 * the UI and checks two things: what the lists show, and the JSON requests recorded in
 * server.received. The helpers pair every action with idle() so that each assertion sees the work
 * the action started. Scrolling also advances the main looper's clock, so a list can reach its end
 * and ask for the next page.
 */
package com.melveza.fangdaka.ui

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lxj.xpopup.XPopup
import com.melveza.fangdaka.AppTest
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.wighet.popup.SearchArticlePopup
import com.melveza.fangdaka.data.entity.ArticleInfo
import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.ui.activity.MainActivity
import com.melveza.fangdaka.viewmodel.request.RequestArticleViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import java.net.URLEncoder
import java.time.Duration
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import uistate.CollectionState

class CollectionTest : AppTest() {

    /**
     * Clicks the view and drains pending work, so any navigation or request the click starts has
     * run before the caller checks state.
     */
    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Defaults to the last adapter position, which is what the paging checks need to reach the
     * next page. The one-second looper advance gives the smooth scroll time to finish before
     * idle() runs what it queued.
     */
    private fun scrollTo(list: RecyclerView, position: Int = list.adapter!!.itemCount - 1) {
        list.smoothScrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        idle()
    }

    /**
     * Keeps recorded requests in the order the server received them, so last() is the newest one.
     * A request with no method field gives null and is dropped.
     */
    private fun sent(method: String): List<JsonObject> = server.received.filter { it.get("method")?.asString == method }

    /** A request to the server as another client sends it (the favourite toggles of other screens). */
    private fun call(json: String): JsonObject = JsonParser.parseString(OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "api/process?data=" + URLEncoder.encode(json, "UTF-8")).build()).execute().body!!.string())
        .asJsonObject.getAsJsonObject("data")

    /** Logs in by phone through the screens, as LoginTest does; returns the activity on Mine. */
    private fun loginByPhone(mobile: String): MainActivity {
        val activity = startApp()
        activity.click(R.id.mineFragment)
        activity.click(R.id.tvUserName)
        // The box is checked before the phone-login button is clicked, because the login steps
        // that follow depend on it being set.
        activity.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        activity.click(R.id.btnPhoneLogin)
        activity.findViewById<EditText>(R.id.etPhone).setText(mobile)
        activity.click(R.id.tvGetCode)
        // The server holds the code, so the test waits until it has one for country code 86 and
        // this number, then types that same code back.
        idle { server.codeFor("86", mobile) != null }
        activity.findViewById<EditText>(R.id.etCode).setText(server.codeFor("86", mobile))
        activity.click(R.id.btnLogin)
        // Login counts as finished only when navigation has returned to the Mine destination.
        idle { activity.navController().currentDestination?.id == R.id.mineFragment }
        return activity
    }

    @Test
    fun mineEntriesListTheUsersCollectionsWithRefreshAndPaging() {
        val activity = loginByPhone("5550300")
        val user = appViewModel.userInfo.value!!.userId
        // Eleven listings are fetched so the collection holds one more than a first page of ten,
        // which forces a second page.
        val links = call("""{"method":"product.getList","metro":"BSN","page_size":11}""")["list"].asJsonArray.map { it.asJsonObject["link"].asString }
        // Products are collected in link order. The screen lists them newest first, hence the
        // reversed comparisons below.
        links.forEach { call("""{"method":"user.toCollection","user_id":"$user","product_id":"$it"}""") }
        // These are lambdas rather than values, so each check looks the view and adapter up again
        // after navigation swaps fragments.
        val list = { activity.findViewById<SwipeRecyclerView>(R.id.recycler_view) }
        val shown = { (list().originAdapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data }

        activity.click(R.id.tvHouseCollection)
        idle { shown().size == 10 }
        assertEquals("房源收藏", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        assertEquals(links.reversed().take(10), shown().map { (it as HouseInfo).link })
        scrollTo(list())
        idle { shown().size == 11 }
        // Scrolling to the end of ten rows brings in the eleventh row through a request for page
        // 2.
        assertEquals(2, sent("user.getCollection").last()["page"].asInt)
        // one taken out elsewhere is gone after a pull to refresh
        call("""{"method":"user.toCollection","user_id":"$user","product_id":"${links[0]}"}""")
        // The listener has no public getter, so reflection reads the private mListener field and
        // calls onRefresh directly instead of simulating a pull gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(activity.findViewById(R.id.swipe_refresh_layout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Calling toCollection again for a collected product removes it, so the refreshed list is
        // reloaded from page 1 and holds ten rows.
        idle { shown().size == 10 && sent("user.getCollection").last()["page"].asInt == 1 }
        // links[0] was the oldest collection and sat eleventh, so removing it leaves the same
        // newest ten, links[10] down to links[1].
        assertEquals(links.reversed().take(10), shown().map { (it as HouseInfo).link })
        scrollTo(list(), 0)
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(R.id.houseDetailFragment, activity.navController().currentDestination?.id)
        // Row 0 is the newest collection, links.last(), and its link reaches the detail
        // destination as the "link" argument.
        assertEquals(links.last(), activity.navController().currentBackStackEntry!!.arguments!!.getString("link"))

        // the other three entries, each with one item collected
        call("""{"method":"user.toCollectionCity","user_id":"$user","city_id":"1001"}""")
        call("""{"method":"user.toCollectionArticle","user_id":"$user","article_id":"302"}""")
        call("""{"method":"product.addSaveSearch","user_id":"$user","param_name":"尔湾/condo","city_id":"1001","property_type":"condo","area_from":100,"area_to":500}""")
        // Each pass pops back to the existing Mine destination, opens one entry and reads the
        // first row; the text view id depends on which row layout that entry uses.
        for ((entry, text) in listOf(R.id.tvCityLike to "尔湾", R.id.tvArticleLike to "尔湾学区房2024年行情分析", R.id.tvSavedSearch to "尔湾")) {
            activity.navController().popBackStack(R.id.mineFragment, false)
            idle()
            activity.click(entry)
            idle { shown().size == 1 }
            val row = list().findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals(text, (row.findViewById<TextView>(if (entry == R.id.tvSavedSearch) R.id.tv_name else if (entry == R.id.tvCityLike)
                R.id.itemHomeCityName else R.id.tvTitle)).text.toString())
        }
        // the saved search's area with both bounds
        assertEquals("面积: 100m²-500m²", list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_area_range).text.toString())
    }

    @Test
    fun articleSearchPopupShowsTagsSearchesPagesKeepsHistoryAndCollects() {
        val activity = loginByPhone("5550301")
        // the popup has no host screen: the test joins it to its view model as a host would
        val vm = RequestArticleViewModel()
        // Tags are loaded before the popup is built, since setTags takes the already loaded list.
        vm.fetchArticleTags()
        idle { vm.articleTags.value is ResultState.Success }
        val popup = SearchArticlePopup(activity).apply {
            setTags((vm.articleTags.value as ResultState.Success).data)
            // A tag search clears the keyword and a keyword search clears the tag, so load-more
            // repeats whichever search ran last.
            setOnTagClickListener { vm.currentTagId = it; vm.currentKeyword = ""; vm.searchArticle(true, it) }
            setOnSearchClickListener { vm.currentTagId = ""; vm.currentKeyword = it; vm.searchArticle(true, keyword = it) }
            setLoadMoreListener { vm.searchArticle(false, vm.currentTagId, vm.currentKeyword) }
        }
        // observeForever keeps these observers live without a lifecycle owner.
        vm.searchResult.observeForever { popup.setSearchResult(it) }
        val states = ArrayList<CollectionState>()
        // Every collection change is recorded in states and forwarded to the popup's row, which
        // the final checks rely on.
        vm.collectionState.observeForever { states.add(it); popup.updateCollection(it.id, it.isCollection) }
        XPopup.Builder(activity).asCustom(popup).show()
        idle()
        val tags = popup.findViewById<FlexboxLayout>(R.id.fl_tags)
        assertEquals(listOf("购房指南", "市场分析", "学区", "贷款税务"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })

        val results = popup.findViewById<SwipeRecyclerView>(R.id.recyclerView)
        val shown = { (results.originAdapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { it as ArticleInfo } }
        // Clicking the third tag sends tag_id "3", and its results come back as three articles.
        // The ids are sorted because their order is not under test.
        tags.getChildAt(2).performClick()
        idle { shown().size == 3 }
        assertEquals("3", sent("cms.searchArticle").last()["tag_id"].asString)
        assertEquals(listOf("302", "305", "306"), shown().map { it.id }.sorted())
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.swipeRefresh).visibility)

        val edit = popup.findViewById<EditText>(R.id.edt_search)
        // An empty keyword search returns a full page of ten, enough to page on to an eleventh
        // result.
        edit.setText("")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle { shown().size == 10 }
        scrollTo(results)
        idle { shown().size == 11 }
        assertEquals(2, sent("cms.searchArticle").last()["page"].asInt)
        edit.setText("学区")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle { shown().size == 2 }
        val history = popup.findViewById<RecyclerView>(R.id.recycler_view)
        // Both searches, including the empty keyword, go into history. They are compared as a set
        // because their order is not checked.
        assertEquals(setOf("", "学区"), (0 until history.adapter!!.itemCount).map { history.findViewHolderForAdapterPosition(it)!!
            .itemView.findViewById<TextView>(R.id.tv_keyword).text.toString() }.toSet())
        // Removing one entry leaves one, and the clear button then empties the history.
        history.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_history_remove).performClick()
        assertEquals(1, history.adapter!!.itemCount)
        popup.findViewById<View>(R.id.btn_clear).performClick()
        assertEquals(0, history.adapter!!.itemCount)

        val id = shown()[0].id
        // The first call collects the article. It yields one true state and a request with this
        // user and article id, and the popup marks the row with 1.
        vm.collectArticle(id)
        idle { states.size == 1 }
        idle()
        assertEquals(listOf(true), states.map { it.isCollection })
        assertEquals(appViewModel.userInfo.value!!.userId, sent("user.toCollectionArticle").last()["user_id"].asString)
        assertEquals(id, sent("user.toCollectionArticle").last()["article_id"].asString)
        assertEquals(1, shown()[0].isCollection)
        // A second call on the same id toggles the article back off, appends false and sets the
        // row to 0.
        vm.collectArticle(id)
        idle { states.size == 2 }
        assertEquals(listOf(true, false), states.map { it.isCollection })
        assertEquals(0, shown()[0].isCollection)
    }
}
