/*
 * A full-screen search popup with a text field, a suggestion list that is hidden while the field
 * is empty, a vertical history list and a horizontal list of saved searches. The caller fills
 * these lists through setKeyword, setHistory and setSaved, and receives events through the
 * single-slot callbacks set by the setOn… methods. Tapping a suggestion, a history row or a saved
 * search, or pressing the keyboard's search action, ends in selectKeyword. selectKeyword records
 * history unless the pick is a saved search, fills the field, fires the search callback and
 * dismisses the popup. Views exist only after onCreate.
 */
package com.melveza.fangdaka.app.wighet.popup

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.impl.FullScreenPopupView
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.ext.setupRecyclerView
import com.melveza.fangdaka.data.entity.SearchKeyword
import com.melveza.fangdaka.data.entity.SearchSavedInfo
import com.melveza.fangdaka.ui.adapter.HouseSearchHistoryAdapter
import com.melveza.fangdaka.ui.adapter.SearchKeywordAdapter
import com.melveza.fangdaka.ui.adapter.SearchSavedAdapter

class HouseSearchPopup(context: Context) : FullScreenPopupView(context) {
    /**
     * These views are bound in onCreate, so touching them before then throws; setEditText checks
     * for this.
     */
    private lateinit var edtSearch: EditText
    private lateinit var keywordRecyclerView: RecyclerView
    private lateinit var historyRecyclerView: RecyclerView
    private lateinit var savedRecyclerView: RecyclerView
    /**
     * Each slot holds one listener, and calling its setter again replaces the earlier one; while a
     * slot is null the event is only handled locally.
     */
    private var clearClickListener: (() -> Unit)? = null
    private var onTextChangeListener: ((String) -> Unit)? = null
    private var onSearchListener: ((SearchKeyword) -> Unit)? = null
    private var onHistoryDeleteClickListener: ((SearchKeyword) -> Unit)? = null
    private var onSavedDeleteClickListener: ((SearchSavedInfo) -> Unit)? = null

    private val savedList = ArrayList<SearchSavedInfo>()
    /**
     * This list backs keywordAdapter and is also read by onEditorAction, so it must always match
     * what the suggestion list shows.
     */
    private val keywordList = ArrayList<SearchKeyword>()
    /**
     * Being a set, a keyword that is already present, by its equals, is kept once; a HashSet does
     * not keep insertion order, so the history list is not in pick order.
     */
    private val historyList = HashSet<SearchKeyword>()
    private val savedAdapter = SearchSavedAdapter(savedList)
    /**
     * This adapter starts from its own empty list and is filled only by setList calls that pass
     * historyList.
     */
    private val historyAdapter = HouseSearchHistoryAdapter(ArrayList())
    private val keywordAdapter = SearchKeywordAdapter(keywordList)


    override fun getImplLayoutId(): Int = R.layout.house_serach_popup

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_close).setOnClickListener(::onCloseClick)
        findViewById<TextView>(R.id.tv_clear).setOnClickListener(::onClearHistoryClick)
        edtSearch = findViewById(R.id.edt_search)
        keywordRecyclerView = findViewById(R.id.recycler_view)
        historyRecyclerView = findViewById(R.id.history_list)
        savedRecyclerView = findViewById(R.id.saved_list)

        edtSearch.setOnEditorActionListener(::onEditorAction)
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Empty text hides the suggestions. Any other change shows them and forwards the whole
            // text, including text written by setText inside this class.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(edtSearch.text)) {
                    keywordRecyclerView.visibility = View.GONE
                } else {
                    keywordRecyclerView.visibility = View.VISIBLE
                    onTextChangeListener?.invoke(edtSearch.text.toString())
                }
            }
        })
        savedRecyclerView.setupRecyclerView(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), savedAdapter, false)
        historyRecyclerView.setupRecyclerView(LinearLayoutManager(context), historyAdapter, false)
        keywordRecyclerView.setupRecyclerView(LinearLayoutManager(context), keywordAdapter, false)
        keywordAdapter.setOnItemClickListener(::onKeywordItemClick)
        savedAdapter.apply {
            setOnItemClickListener(::onSavedItemClick)
            addChildClickViewIds(R.id.iv_delete)
            setOnItemChildClickListener(::onSavedDeleteClick)
        }
        historyAdapter.apply {
            setOnItemClickListener(::onHistoryItemClick)
            addChildClickViewIds(R.id.iv_delete)
            setOnItemChildClickListener(::onHistoryDeleteClick)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onClearHistoryClick(view: View) {
        historyList.clear()
        historyAdapter.setList(historyList)
        clearClickListener?.invoke()
    }

    /**
     * Only the search action is handled. It picks the first suggestion, or shows a short toast
     * when none is loaded, and returns true to consume the action; other actions return false so
     * the default handling still runs.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (keywordList.isNotEmpty()) {
                val firstKeyword = keywordList[0]
                selectKeyword(firstKeyword)
            } else {
                ToastUtils.showShort("没搜索到相关结果")
            }
            return true
        } else {
            false
        }
    }

    private fun onKeywordItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val picked = adapter.data[position]
        // The cast holds because this handler is registered only on keywordAdapter, whose items
        // come from keywordList.
        selectKeyword(picked as SearchKeyword)
    }

    // Builds a search keyword from the parameters of a saved search
    private fun onSavedItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val picked = adapter.data[position]
        val keyword = picked as SearchSavedInfo
        // The text before the first slash is taken as the city, e.g. "Vancouver/Condo" gives
        // "Vancouver"; with no slash the whole string is used.
        val city = keyword.param_name.split("/")[0]
        // With an empty keyword_type, the saved search turns into a city search on that name;
        // otherwise its stored type and keyword are reused.
        val type = if (TextUtils.isEmpty(keyword.param.keyword_type)) "city" else keyword.param.keyword_type
        val keywordValue = if (TextUtils.isEmpty(keyword.param.keyword_type)) city else keyword.param.keyword
        val title_en = city
        val title_cn = city
        val subtitle_cn = "$city, ${keyword.param.feature}"
        val search = SearchKeyword(
            id = keyword.param.city_id,
            title = keywordValue,
            title_en = title_en,
            title_cn = title_cn,
            subtitle_cn = subtitle_cn,
            type = type,
            area_from = keyword.param.area_from,
            area_to = keyword.param.area_to,
            area_unit = keyword.param.area_unit,
            bath = keyword.param.bath,
            build_time = keyword.param.build_time,
            city_id = keyword.param.city_id,
            countryCode = keyword.param.countryCode,
            price_unit = keyword.param.price_unit,
            device = "Android",
            es = keyword.param.es,
            hs = keyword.param.hs,
            ms = keyword.param.ms,
            land_max = keyword.param.land_max,
            land_min = keyword.param.land_min,
            land_unit = keyword.param.land_unit,
            listing_date = keyword.param.listing_date,
            metro = keyword.param.metro,
            price_high = keyword.param.price_high,
            price_low = keyword.param.price_low,
            priceReduced = keyword.param.priceReduced,
            property_type = keyword.param.property_type,
            room_boxs = keyword.param.room_boxs,
            sort = keyword.param.sort,
            sort_field = keyword.param.sort_field,
            status = keyword.param.status,
            tags = keyword.param.tags
        )
        // Passing false keeps saved searches out of the history set.
        selectKeyword(search, false)
    }

    private fun onSavedDeleteClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Child clicks are registered only for iv_delete, and the id is checked again before
        // deleting.
        if (view.id == R.id.iv_delete) {
            val picked = adapter.data[position]
            val delete = picked as SearchSavedInfo
            // The saved row is not removed here; the list changes only when the caller passes new
            // data to setSaved.
            onSavedDeleteClickListener?.invoke(delete)
        }
    }

    private fun onHistoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val picked = adapter.data[position]
        val keyword = picked as SearchKeyword
        selectKeyword(keyword)
    }

    private fun onHistoryDeleteClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_delete) {
            val picked = adapter.data[position]
            val keyword = picked as SearchKeyword
            // The row is removed and the list redrawn before the caller is told, so the screen
            // updates even if no listener is set.
            historyList.remove(keyword)
            historyAdapter.setList(historyList)
            onHistoryDeleteClickListener?.invoke(keyword)
        }
    }

    /**
     * Every pick ends here. isHistory defaults to true, so only the saved-search path skips
     * recording the keyword.
     */
    private fun selectKeyword(keyword: SearchKeyword, isHistory: Boolean = true) {
        if (isHistory) {
            historyList.add(keyword)
            historyAdapter.setList(historyList)
        }
        when (keyword.type) {
            // An untyped keyword that has an id is treated as a city
            "" -> if (!TextUtils.isEmpty(keyword.id)) {
                keyword.type = "city"
            }
            "city" -> edtSearch.setText(keyword.title_cn.split(",")[0].trim())
            "place" -> edtSearch.setText(keyword.title)
            "mls" -> edtSearch.setText(keyword.title)
            "zipcode" -> edtSearch.setText(keyword.title)
        }
        // The setText above fires the text watcher, which shows the suggestions and forwards the
        // text; hiding them here keeps them closed.
        keywordRecyclerView.visibility = View.GONE
        // This puts the cursor after the filled-in text.
        if (!TextUtils.isEmpty(edtSearch.text)) {
            edtSearch.setSelection(edtSearch.text.length)
        }
        // The callback receives the keyword after any type change above, and the popup is
        // dismissed only after that.
        onSearchListener?.invoke(keyword)
        dismiss()
    }

    fun setEditText(text: String?) {
        // Before onCreate the field does not exist, so the call is dropped; null text empties the
        // field and sets the cursor to 0.
        if (::edtSearch.isInitialized) {
            edtSearch.setText(text)
            edtSearch.setSelection(text?.length ?: 0)
        }
    }

    fun setKeyword(list: ArrayList<SearchKeyword>) {
        // The suggestions are copied into keywordList, so the search action reads the newest first
        // entry.
        keywordList.clear()
        keywordList.addAll(list)
        keywordAdapter.setList(keywordList)
    }

    fun setHistory(list: HashSet<SearchKeyword>) {
        // This replaces the whole history rather than merging it; later picks and deletes then
        // work on this copy.
        historyList.clear()
        historyList.addAll(list)
        historyAdapter.setList(historyList)
    }

    fun setSaved(list: ArrayList<SearchSavedInfo>) {
        // Saved searches are replaced wholesale; clear comes first, so passing the same data twice
        // does not duplicate rows.
        savedList.clear()
        savedList.addAll(list)
        savedAdapter.setList(savedList)
    }

    fun setOnTextChangeListener(onTextChange: (String) -> Unit) {
        onTextChangeListener = onTextChange
    }

    fun setOnSearchListener(onSearch: (SearchKeyword) -> Unit) {
        onSearchListener = onSearch
    }

    fun setOnHistoryDeleteClickListener(onClick: (SearchKeyword) -> Unit) {
        onHistoryDeleteClickListener = onClick
    }

    fun setOnSavedDeleteClickListener(onClick: (SearchSavedInfo) -> Unit) {
        onSavedDeleteClickListener = onClick
    }

    fun setClearClickListener(onClick: () -> Unit) {
        this.clearClickListener = onClick
    }
}
