/*
 * Receives WeChat SDK callbacks: both the first intent and any later one are handed to the app's
 * IWXAPI, which calls back onReq or onResp. Only a SendAuth response is acted on, by posting the
 * fetched user info or null, and every response closes the activity.
 */
package com.melveza.fangdaka.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.App
import com.melveza.fangdaka.app.eventViewModel
import com.melveza.fangdaka.data.model.WechatUserInfo
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信回调页：登录授权成功时用 code 换取微信用户信息，发给登录页；失败时发 null
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.instance.wxapi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent returns this one, not the one the activity
        // was created with.
        setIntent(intent)
        App.instance.wxapi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            val user = if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WechatOAuth.userInfo(getString(R.string.wx_app_id), resp.code)
            } else null
            eventViewModel.wechatUserInfo.postValue(user?.let { WechatUserInfo(it.openid, it.nickname, it.headimgurl) })
        }
        finish()
    }
}
