/*
 * View helpers shared across screens. loadServiceInit wraps a view in LoadSir states and returns
 * the LoadService, which showLoading and showError then switch between loading and error. The
 * other helpers set up toolbars, lists, the soft keyboard and the status bar.
 */
package com.melveza.fangdaka.app.ext

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.wighet.loadcallback.ErrorCallback
import com.melveza.fangdaka.app.wighet.loadcallback.LoadingCallback

/**
 * 初始化有返回键的toolbar
 */
fun Toolbar.initClose(
    titleStr: String = "",
    backImg: Int = R.drawable.ic_back,
    onBack: (toolbar: Toolbar) -> Unit
): Toolbar {
    title = titleStr
    setNavigationIcon(backImg)
    setNavigationOnClickListener { onBack.invoke(this) }
    // Returning the toolbar lets callers chain further setup.
    return this
}

/**
 * 隐藏软键盘
 */
fun hideSoftKeyboard(activity: Activity?) {
    // Nothing happens when the activity is null or when no view has focus.
    activity?.let { act ->
        act.currentFocus?.let {
            (act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

/**
 * 给 view 套上加载、错误状态；错误页点击时执行 callback（重新加载）
 */
fun View.loadServiceInit(callback: () -> Unit): LoadService<Any> {
    // The lambda is run when the user taps a state page. The view is shown in its normal content
    // state right away, until showLoading or showError is called.
    val loadService = LoadSir.getDefault().register<Any>(this) { callback() }
    loadService.showSuccess()
    return loadService
}

fun LoadService<*>.showLoading() {
    showCallback(LoadingCallback::class.java)
}

/**
 * 错误页显示 message
 */
fun LoadService<*>.showError(message: String = "") {
    // The error text is written through setCallBack before showCallback, so it is already set when
    // the error page appears. The default empty message leaves the text blank.
    setCallBack(ErrorCallback::class.java) { _, view ->
        view.findViewById<TextView>(R.id.error_text).text = message
    }
    showCallback(ErrorCallback::class.java)
}

/**
 * RecyclerView 的布局、适配器与是否可嵌套滚动
 */
fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    // Every list set up here is marked fixed-size, so adapter changes do not trigger a relayout of
    // the RecyclerView itself.
    setHasFixedSize(true)
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}

/**
 * 沉浸式状态栏：页面内容延伸到透明状态栏下
 */
fun setStatusBar(activity: Activity?) {
    // Only the colour is changed. A null activity or window leaves everything as it was.
    activity?.window?.statusBarColor = Color.TRANSPARENT
}
