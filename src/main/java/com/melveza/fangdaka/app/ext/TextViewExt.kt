package com.melveza.fangdaka.app.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 输入框文字变化流：每次变化发出当前文字，收集结束时移除监听
 */
fun TextView.textChanges(): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            // trySend does not suspend inside the UI callback; if the flow's buffer is full, the
            // send fails and that text is not delivered.
            trySend(s.toString())
        }
    }
    addTextChangedListener(watcher)
    // Keeps the flow open until the collector cancels, then removes the watcher so the view no
    // longer holds it.
    awaitClose { removeTextChangedListener(watcher) }
}
