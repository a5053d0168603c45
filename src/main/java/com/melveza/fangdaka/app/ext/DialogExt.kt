package com.melveza.fangdaka.app.ext

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * 弹出提示框
 */
fun Fragment.showMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "",
    negativeAction: () -> Unit = {}
) {
    activity?.let {
        val builder = AlertDialog.Builder(it).setTitle(title).setMessage(message).setCancelable(true)
            .setPositiveButton(positiveButtonText) { _, _ -> positiveAction.invoke() }
        if (negativeButtonText.isNotEmpty()) {
            builder.setNegativeButton(negativeButtonText) { _, _ -> negativeAction.invoke() }
        }
        builder.show()
    }
}
