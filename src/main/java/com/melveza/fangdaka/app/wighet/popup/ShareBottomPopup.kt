/*
 * A bottom share sheet whose title depends on a type code. Its three share actions each call an
 * optional host callback and then close the sheet, and cancel just closes it. onCreate reads type
 * once, so setType must be called before the popup is created.
 */
package com.melveza.fangdaka.app.wighet.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.melveza.fangdaka.R

class ShareBottomPopup(context: Context) : BottomPopupView(context) {

    /**
     * At -1, the default, the sheet shows the generic title.
     */
    private var type: Int = -1

    private var wechatShareListener: (() -> Unit)? = null
    private var wechatSNSShareListener: (() -> Unit)? = null
    private var copyLinkListener: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        val typeText = findViewById<TextView>(R.id.tv_share_title)
        // Types 0–3 each get their own title. Any other value, including the unset -1, gets the
        // generic one.
        val typeStr = when (type) {
            0 -> "- 分享房源 -"
            1 -> "- 分享文章 -"
            2 -> "- 分享城市 -"
            3 -> "- 分享城市圈 -"
            else -> "- 分享 -"
        }
        typeText.text = typeStr

        // Copy link is only offered for type 0
        if (type == 0) {
            findViewById<TextView>(R.id.tv_copy_link).visibility = View.VISIBLE
        }

        // Each callback runs before dismiss, so the host acts while the sheet is still attached.
        findViewById<TextView>(R.id.tv_share_wechat).setOnClickListener {
            wechatShareListener?.invoke()
            dismiss()
        }

        findViewById<TextView>(R.id.tv_share_sns).setOnClickListener {
            wechatSNSShareListener?.invoke()
            dismiss()
        }

        // The click handler is attached whatever the type; whether the row can be tapped depends
        // on the visibility set above.
        findViewById<TextView>(R.id.tv_copy_link).setOnClickListener {
            copyLinkListener?.invoke()
            dismiss()
        }

        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Takes effect only if called before onCreate, which reads type once.
     */
    fun setType(type: Int) {
        this.type = type
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_share
    }

    fun setWechatShareListener(onShare: () -> Unit) {
        this.wechatShareListener = onShare
    }

    fun setWechatSNSShareListener(onShare: () -> Unit) {
        this.wechatSNSShareListener = onShare
    }

    fun setCopyLinkListener(onShare: () -> Unit) {
        this.copyLinkListener = onShare
    }
}
