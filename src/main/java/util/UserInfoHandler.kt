/*
 * Picks one of two callbacks by whether the user info is null.
 */
package util

import com.melveza.fangdaka.data.model.UserInfo

/**
 * 按是否有用户信息分别处理：有则 loggedIn，无则 loggedOut
 */
object UserInfoHandler {
    fun handleUserInfo(info: UserInfo?, loggedIn: () -> Unit, loggedOut: () -> Unit) {
        if (info != null) loggedIn() else loggedOut()
    }
}
