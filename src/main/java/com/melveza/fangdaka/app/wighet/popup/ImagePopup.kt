package com.melveza.fangdaka.app.wighet.popup

import android.view.View
import android.widget.TextView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.melveza.fangdaka.R

/**
 * Full-screen popup showing the image_popup layout; it only dismisses itself from the close view.
 */
class ImagePopup protected constructor() : FullScreenPopupView(null) {
    override fun getImplLayoutId(): Int = R.layout.image_popup

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.iv_close).setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
