/*
 * Gives LoadSir the layout it inflates while the loading state is shown.
 */
package com.melveza.fangdaka.app.wighet.loadcallback

import com.kingja.loadsir.callback.Callback
import com.melveza.fangdaka.R

/**
 * 加载中
 */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_loading
}
