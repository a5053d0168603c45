// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm), which no registry serves: only what the app calls.
package me.hgj.jetpackmvvm.ext.util

import android.text.Html
import android.text.Spanned
import android.util.Log

fun String.logd(tag: String = "JetpackMvvm") = Log.d(tag, this)

fun String.loge(tag: String = "JetpackMvvm") = Log.e(tag, this)

fun String.toHtml(flag: Int = Html.FROM_HTML_MODE_LEGACY): Spanned = Html.fromHtml(this, flag)
