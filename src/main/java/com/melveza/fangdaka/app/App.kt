/*
 * Application subclass that fills the static holders in its companion object when the app starts.
 * Top-level accessors read those holders, so any code can reach the three process-wide ViewModels
 * and the WeChat API once onCreate has run. The App is itself the ViewModelStoreOwner, so the
 * ViewModels live in its own store for the life of the process. Reading any accessor before
 * onCreate throws, because the holders are lateinit.
 */
package com.melveza.fangdaka.app

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.Utils
import com.kingja.loadsir.core.LoadSir
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.wighet.loadcallback.ErrorCallback
import com.melveza.fangdaka.app.wighet.loadcallback.LoadingCallback
import com.melveza.fangdaka.viewmodel.state.AppViewModel
import com.melveza.fangdaka.viewmodel.state.EventViewModel
import com.melveza.fangdaka.viewmodel.state.SharedViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.appContext

/**
 * 全局 Application：保存全局 ViewModel 与微信 API
 */
class App : Application(), ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    /** 微信 API，分享与微信登录共用 */
    var wxapi: IWXAPI? = null

    override fun onCreate() {
        super.onCreate()
        // Set first, so that everything that runs later in onCreate can already reach the instance
        // and appContext.
        instance = this
        appContext = this
        Utils.init(this)
        // 页面加载状态：加载中、失败（点击重试）
        LoadSir.beginBuilder().addCallback(LoadingCallback()).addCallback(ErrorCallback()).commit()
        // The App is the owner here, so each get returns one shared instance for the whole
        // process.
        val provider = ViewModelProvider(this)
        appViewModelInstance = provider[AppViewModel::class.java]
        eventViewModelInstance = provider[EventViewModel::class.java]
        sharedViewModelInstance = provider[SharedViewModel::class.java]
        // The same app id string is used both to create the API and to register the app with it.
        wxapi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true).apply {
            registerApp(getString(R.string.wx_app_id))
        }
    }

    companion object {
        lateinit var instance: App
        lateinit var appViewModelInstance: AppViewModel
        lateinit var eventViewModelInstance: EventViewModel
        lateinit var sharedViewModelInstance: SharedViewModel
    }
}

/** 全局状态：当前城市、汇率、用户信息、经纪人信息 */
val appViewModel: AppViewModel get() = App.appViewModelInstance

/** 全局事件 */
val eventViewModel: EventViewModel get() = App.eventViewModelInstance

/** 页面之间共享的筛选结果 */
fun sharedViewModel(): SharedViewModel = App.sharedViewModelInstance
