/*
 * A full-screen search popup: a tag tap, a history tap or the keyboard's search action fills the
 * search box, passes the choice to a host callback and shows the result list. The popup fetches
 * nothing itself. The host answers those callbacks by passing a paging state to setSearchResult,
 * which replaces or appends rows and settles the refresh and load-more indicators. History is a
 * set shared by the history adapter and every path that edits it, so a repeated term appears once.
 * onCreate builds the tag views and history list once from the stored data, so setTags and
 * setHistory must be called before the popup is created.
 */
package com.melveza.fangdaka.app.wighet.popup

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.flexbox.FlexboxLayout
import com.lxj.xpopup.impl.FullScreenPopupView
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.ext.setupRecyclerView
import com.melveza.fangdaka.data.entity.ArticleInfo
import com.melveza.fangdaka.data.entity.ArticleTag
import com.melveza.fangdaka.ui.adapter.ArticleAdapter
import com.melveza.fangdaka.ui.adapter.SearchHistoryAdapter
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.hgj.jetpackmvvm.ext.util.logd
import state.ArticleListState

class SearchArticlePopup(context: Context) : FullScreenPopupView(context) {
    private lateinit var resultRecyclerView: SwipeRecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var edtSearch: EditText
    private lateinit var btnClear: TextView

    /**
     * Every callback is optional and is invoked with a safe call, so if one is unset it is skipped
     * and the popup's own UI change still happens.
     */
    private var tagClickListener: ((String) -> Unit)? = null
    private var historyClickListener: ((String) -> Unit)? = null
    private var historyDeleteClickListener: ((String) -> Unit)? = null
    private var searchClickListener: ((String) -> Unit)? = null
    private var clearClickListener: (() -> Unit)? = null
    private var resultItemClickListener: ((ArticleInfo) -> Unit)? = null
    private var loadMoreListener: (() -> Unit)? = null

    /**
     * 标签列表
     */
    private val tags = ArrayList<ArticleTag>()

    /**
     * 历史记录列表
     */
    private val history = HashSet<String>()

    /**
     * 搜索结果列表
     */
    private val results = ArrayList<ArticleInfo>()
    /**
     * Rows change only in setSearchResult, where they are replaced or appended, and in
     * updateCollection, where one item is edited in place.
     */
    private val resultAdapter = ArticleAdapter(results)

    /**
     * The adapter starts empty and is filled from history in setupTagsAndHistory. Since the set is
     * a HashSet, list order follows hash iteration, not recency.
     */
    private val historyAdapter = SearchHistoryAdapter(ArrayList()).apply {

        setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as String
            // Re-adding a term that is already in the set changes nothing, but setList still
            // redraws the list before the host is told and the results are shown.
            edtSearch.setText(data)
            history.add(data)
            setList(history)

            historyClickListener?.invoke(data)

            showResults()
        }

        // The delete icon must be registered here, or the child-click listener below never fires
        // for it.
        addChildClickViewIds(R.id.iv_history_remove)

        setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_history_remove) {
                // The set and the list are updated first, then the host receives the removed term.
                val data = adapter.data[position] as String
                history.remove(data)
                setList(history)

                historyDeleteClickListener?.invoke(data)
            }
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_search_article
    }

    override fun onCreate() {
        super.onCreate()

        // The lateinit views exist only from here on. The history click handlers above use
        // edtSearch, which is safe because they can only fire once the list is shown.
        resultRecyclerView = findViewById(R.id.recyclerView)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        edtSearch = findViewById(R.id.edt_search)
        btnClear = findViewById(R.id.btn_clear)

        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }

        // Clears only the local set and list, then tells the host.
        btnClear.setOnClickListener {
            history.clear()
            historyAdapter.setList(history)

            clearClickListener?.invoke()
        }

        edtSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is reported and stored as typed, with no trimming. Returning true
                // consumes the search action, while other actions return false so default handling
                // goes on.
                searchClickListener?.invoke(edtSearch.text.toString())
                history.add(edtSearch.text.toString())
                historyAdapter.setList(history)

                showResults()

                return@setOnEditorActionListener true
            }
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Emptying the box hides the results, but typing never shows them; only a search
                // path does.
                if (TextUtils.isEmpty(edtSearch.text)) {
                    hideResults()
                }
            }

        })


        // Load-more is enabled before the list is wired. Reaching the end of the list calls
        // loadMoreListener.
        resultRecyclerView.useDefaultLoadMore()
        resultRecyclerView.setupRecyclerView(
            LinearLayoutManager(context),
            resultAdapter,
            false
        )
        resultRecyclerView.setLoadMoreListener {
            loadMoreListener?.invoke()
        }
        swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh sends the current text through the same search callback. The spinner
            // stops when setSearchResult receives the host's answer.
            searchClickListener?.invoke(edtSearch.text.toString())
        }

        resultAdapter.setOnItemClickListener { adapter, view, position ->
            resultItemClickListener?.invoke(adapter.data[position] as ArticleInfo)
        }

        setupTagsAndHistory()
    }

    private fun showResults() {
        // The keyboard is hidden and focus dropped so the revealed list is not covered.
        KeyboardUtils.hideSoftInput(edtSearch)
        edtSearch.clearFocus()

        swipeRefresh.visibility = View.VISIBLE
    }

    private fun hideResults() {
        swipeRefresh.visibility = View.GONE
    }

    /**
     * 初始化标签和历史记录
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupTagsAndHistory() {

        val flexboxLayout = findViewById<FlexboxLayout>(R.id.fl_tags)
        // Clearing first means the tags are not added twice if this runs again. Padding and
        // margins below are raw pixels.
        flexboxLayout.removeAllViews()
        for (item in tags) {
            item.name.logd()
            val tagView = TextView(context).apply {
                text = item.name
                textSize = 14f
                setTextColor(context.getColor(R.color.text_primary))
                setBackgroundResource(R.drawable.shape_stroke_bg)
                setPadding(30, 10, 30, 10)
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 35
                    marginEnd = 35
                }

                setOnClickListener {
                    edtSearch.setText(item.name)
                    // The box shows the tag's name but the host gets its id. A tag search is not
                    // added to history.
                    tagClickListener?.invoke(item.id)

                    showResults()
                }
            }

            flexboxLayout.addView(tagView)
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // Binds whatever history holds at creation time.
        historyAdapter.setList(history)
        recyclerView.setupRecyclerView(LinearLayoutManager(context), historyAdapter, false)
    }


    /**
     * Only copies the data; the tag views are built from it in onCreate.
     */
    fun setTags(data: ArrayList<ArticleTag>) {
        this.tags.clear()
        this.tags.addAll(data)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setHistory(data: HashSet<String>) {
        // The history adapter is not refreshed here; it is filled from this set when the popup is
        // created.
        this.history.clear()
        this.history.addAll(data)
    }

    /**
     * The refresh spinner always stops first, then the load-more footer is set from isEmpty and
     * hasMore whatever the outcome.
     */
    fun setSearchResult(data: ArticleListState<ArticleInfo>) {
        swipeRefresh.isRefreshing = false

        resultRecyclerView.loadMoreFinish(
            data.isEmpty, data.hasMore
        )
        if (data.isSuccess) {
            // A first page that comes back empty leaves the adapter untouched. Otherwise a refresh
            // replaces all rows and a later page is appended.
            if (!data.isFirstEmpty) {
                if (data.isRefresh) {
                    resultAdapter.setList(data.listData)
                } else {
                    resultAdapter.addData(data.listData)
                }
            }
        } else {
            // On failure the footer shows errMessage with code 0.
            resultRecyclerView.loadMoreError(0, data.errMessage)
        }
    }

    fun updateCollection(id: String, isCollect: Boolean) {
        // Only the first item with this id is changed. For example, if it sits at position 2,
        // isCollection becomes 1 or 0 and row 2 is redrawn.
        var index = -1
        for (item in resultAdapter.data) {
            if (item.id == id) {
                item.isCollection = if (isCollect) 1 else 0
                index = resultAdapter.data.indexOf(item)
                break
            }
        }

        resultAdapter.notifyItemChanged(index)
    }

    fun setOnTagClickListener(onClick: (tagId: String) -> Unit) {
        this.tagClickListener = onClick
    }

    fun setOnHistoryClickListener(onClick: (String) -> Unit) {
        this.historyClickListener = onClick
    }

    fun setOnHistoryDeleteClickListener(onClick: (String) -> Unit) {
        this.historyDeleteClickListener = onClick
    }

    fun setOnSearchClickListener(onClick: (String) -> Unit) {
        this.searchClickListener = onClick
    }

    fun setClearClickListener(onClick: () -> Unit) {
        this.clearClickListener = onClick
    }

    fun setLoadMoreListener(onLoadMore: () -> Unit) {
        this.loadMoreListener = onLoadMore
    }

    fun setResultItemClickListener(onClick: (ArticleInfo) -> Unit) {
        this.resultItemClickListener = onClick
    }

    override fun onDismiss() {
        super.onDismiss()

        // Hiding the results means the next opening shows tags and history; the search text and
        // history set are kept.
        results.clear()
        hideResults()
    }
}
