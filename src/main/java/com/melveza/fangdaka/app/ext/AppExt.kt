/*
 * Fragment helper that shows an AlertDialog with a title, message and positive button, and adds a
 * negative button only when its label is given.
 */
package com.melveza.fangdaka.app.ext

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * 提示框：只有确定按钮，或在给出 negativeButtonText 时另有取消按钮
 */
fun Fragment.showMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "",
    negativeAction: () -> Unit = {}
) {
    // requireContext throws if the fragment is not attached. Each action runs when its button is
    // pressed, and the dialog closes itself after the press.
    AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
        .setPositiveButton(positiveButtonText) { _, _ -> positiveAction() }
        .apply { if (negativeButtonText.isNotEmpty()) setNegativeButton(negativeButtonText) { _, _ -> negativeAction() } }
        .show()
}
