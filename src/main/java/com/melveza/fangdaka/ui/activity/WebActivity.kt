/*
 * Shows a single web page inside this screen using AgentWeb. initView copies the title and address
 * from the launch intent into the view model, sets up the toolbar close action, turns the address
 * into an absolute URL and loads it. The chrome client later replaces the view model title with
 * the page's own title. The three lifecycle overrides pass pause, resume and destroy on to
 * AgentWeb's web lifecycle, and do nothing until initView has created it.
 */
package com.melveza.fangdaka.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.base.BaseActivity
import com.melveza.fangdaka.app.ext.hideSoftKeyboard
import com.melveza.fangdaka.app.ext.initClose
import com.melveza.fangdaka.databinding.ActivityWebBinding
import com.melveza.fangdaka.viewmodel.state.WebViewModel
import java.util.Locale

class WebActivity : BaseActivity<WebViewModel, ActivityWebBinding>() {

    /**
     * Stays null until initView builds it, so a close click or lifecycle callback before then
     * skips the web view.
     */
    private var agentWeb: AgentWeb? = null

    private val webViewClient: WebViewClient = WebClient()

    private class WebClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        // Only logs; super is not called.
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            Log.i("Info", "BaseWebActivity onPageStarted")
        }
    }

    private val chromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A page without a title stores an empty string rather than null.
            mViewModel.title = title ?: ""
        }
    }

    override fun layoutId(): Int = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {

        intent?.apply {
            // Each extra replaces the view model value only when it is present, so a missing extra
            // keeps whatever the view model already holds.
            getStringExtra("title")?.let { mViewModel.title = it }
            getStringExtra("url")?.let { mViewModel.url = it }
        }

        mDatabind.includeToolbar.toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.title = null
            initClose(mViewModel.title) {

                hideSoftKeyboard(this@WebActivity)
                // Goes back through the page history first and leaves the screen only when there
                // is nothing to go back to; while agentWeb is null the click does nothing.
                agentWeb?.let {
                    if (it.webCreator.webView.canGoBack()) {
                        it.webCreator.webView.goBack()
                    } else {
                        onBackPressed()
                    }
                }
            }
        }

        // Relative paths are resolved against the site root
        var url: String =
         if (mViewModel.url.lowercase(Locale.ROOT).startsWith("http://")) {
                 mViewModel.url
             }else if(mViewModel.url.lowercase(Locale.ROOT).startsWith("https://")){
                 mViewModel.url
             }else{
                 "https://www.site.example/"+mViewModel.url
             }

        // -1 for both sizes is MATCH_PARENT, so the web view fills the container; the default
        // indicator shows load progress.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(mDatabind.webContainer, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(chromeClient)
            .setWebViewClient(webViewClient)
            .createAgentWeb()
            .ready()
            .go(url)

    }

    override fun onDestroy() {

        agentWeb?.apply {

            /*web页面中断加载*/
            webLifeCycle?.onDestroy()
        }

        super.onDestroy()

    }

    override fun onPause() {

        agentWeb?.apply {

            /*web页面暂停加载*/
            webLifeCycle?.onPause()
        }

        super.onPause()

    }

    override fun onResume() {

        agentWeb?.apply {

            /*web页面恢复加载*/
            webLifeCycle?.onResume()
        }

        super.onResume()

    }
}
