package com.melveza.fangdaka.app.ext

import androidx.navigation.NavController
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel

/**
 * 需要登录的操作：已登录时执行 action，否则跳转登录页
 */
fun NavController.navigateTo(action: () -> Unit) {
    if (appViewModel.userInfo.value != null) {
        action()
    } else {
        navigate(R.id.loginFragment)
    }
}
