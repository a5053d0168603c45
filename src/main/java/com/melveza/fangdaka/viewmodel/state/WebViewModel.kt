/*
 * Two plain strings, both empty until the page sets them.
 */
package com.melveza.fangdaka.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 网页页状态：标题与地址
 */
class WebViewModel : BaseViewModel() {
    var title: String = ""
    var url: String = ""
}
