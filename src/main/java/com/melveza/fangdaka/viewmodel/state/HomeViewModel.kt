package com.melveza.fangdaka.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 首页状态
 */
class HomeViewModel : BaseViewModel()
