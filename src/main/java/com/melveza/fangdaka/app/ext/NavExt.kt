/*
 * Gates an action on login: a non-null userInfo counts as logged in.
 */
package com.melveza.fangdaka.app.ext

import androidx.navigation.NavController
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel

/**
 * 需要登录的操作：已登录时执行 block，未登录时去登录页
 */
fun NavController.navigateTo(block: () -> Unit) {
    if (appViewModel.userInfo.value != null) block() else navigate(R.id.loginFragment)
}
