package com.melveza.fangdaka.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 登录页状态
 */
class LoginViewModel : BaseViewModel()
