/*
 * Hands the IM SDK's asynchronous logout result back to MineFragment. It keeps no state and does
 * no thread switching, so the lambda passed in must handle that itself.
 */
package com.melveza.fangdaka.ui.fragment.mine

import com.hyphenate.EMCallBack
import com.melveza.fangdaka.app.ext.showMessage

/**
 * 这是介绍：环信退出登录的回调，成功时交给onLoggedOut，失败时关闭加载并提示错误
 */
class LogoutCallback(
    private val fragment: MineFragment,
    private val onLoggedOut: () -> Unit
) : EMCallBack {
    override fun onSuccess() {
        onLoggedOut()
    }

    /**
     * Progress updates from the SDK are ignored.
     */
    override fun onProgress(progress: Int, status: String?) {
    }

    override fun onError(code: Int, error: String) {
        fragment.dismissLoading()
        fragment.showMessage(error)
    }
}
