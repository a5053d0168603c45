/*
 * Keeps one loading dialog for the whole app in a file-level variable. Showing a new dialog first
 * dismisses the previous one, and dismissing clears the reference, so at most one stays open.
 */
package com.melveza.fangdaka.app.ext

import android.app.Activity
import androidx.appcompat.app.AlertDialog

//loading框
private var loadingDialog: AlertDialog? = null

/**
 * 打开等待框
 */
fun Activity.showLoadingExt(message: String) {
    // A finishing activity is skipped, because its window can no longer show a dialog.
    if (!isFinishing) {
        loadingDialog?.dismiss()
        loadingDialog = AlertDialog.Builder(this).setMessage(message).setCancelable(true).show()
    }
}

/**
 * 关闭等待框
 */
fun dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}
