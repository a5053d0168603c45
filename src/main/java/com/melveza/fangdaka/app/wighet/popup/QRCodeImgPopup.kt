/*
 * Centre popup that uses the same layout and the same Glide loading steps as the large photo
 * popup, for a QR image url.
 */
package com.melveza.fangdaka.app.wighet.popup

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.melveza.fangdaka.R

/**
 * 经纪人微信二维码
 */
class QRCodeImgPopup(context: Context, private val url: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_agent_image

    override fun onCreate() {
        super.onCreate()
        // The ImageView exists only after super.onCreate has inflated the layout.
        Glide.with(context).load(url).placeholder(R.mipmap.ic_default_picture).into(findViewById<ImageView>(R.id.iv_agent_image))
    }
}
