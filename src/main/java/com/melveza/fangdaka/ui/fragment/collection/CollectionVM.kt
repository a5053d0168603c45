/*
 * A view model with no behaviour beyond its base class; its only state is one observable string
 * that callers set.
 */
package com.melveza.fangdaka.ui.fragment.collection

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * fragment_collection 的状态：绑定到 textView 的文字
 */
class CollectionVM : BaseViewModel() {
    val text = StringObservableField()
}
