/*
 * Gives LoadSir the error layout, whose error_text view showError fills in.
 */
package com.melveza.fangdaka.app.wighet.loadcallback

import com.kingja.loadsir.callback.Callback
import com.melveza.fangdaka.R

/**
 * 加载失败，点击重试
 */
class ErrorCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_error
}
