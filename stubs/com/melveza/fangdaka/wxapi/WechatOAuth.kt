// Stand-in for WeChat's OAuth exchange (the sns/oauth2/access_token and sns/userinfo web service),
// which can't be had here: it turns the auth code into the user's openid, nickname and head image.
// It invents no user: the openid is the code the caller gave, and the nickname and image stay empty.
package com.melveza.fangdaka.wxapi

/**
 * appId goes unused in this stub, while the real exchange sends it with the app secret and the
 * code.
 */
object WechatOAuth {

    /** sns/userinfo's answer: openid, nickname, headimgurl. */
    class UserInfo(val openid: String, val nickname: String, val headimgurl: String)

    /** The user the auth code stands for, or null for an empty code. */
    fun userInfo(appId: String, code: String?): UserInfo? =
        if (code.isNullOrEmpty()) null else UserInfo(code, "", "")
}
