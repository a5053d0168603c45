/*
 * Shows the image_popup layout full screen and dismisses it when the iv_close view is tapped.
 */
package com.melveza.fangdaka.app.wighet.popup

import android.content.Context
import android.view.View
import com.lxj.xpopup.impl.FullScreenPopupView
import com.melveza.fangdaka.R

class ImagePopup(context: Context) : FullScreenPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.image_popup

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close).setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
