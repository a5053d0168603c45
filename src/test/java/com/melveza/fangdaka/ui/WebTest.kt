/*
 * Robolectric tests of WebActivity. Each test starts the activity with "title" and "url" extras
 * and finds the WebView inside web_container by a depth-first search. It then reads the WebView's
 * shadow to see which url was loaded, drives the toolbar's close button with and without history,
 * and feeds a page title to the installed WebChromeClient.
 */
package com.melveza.fangdaka.ui

import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.melveza.fangdaka.AppTest
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.App
import com.melveza.fangdaka.ui.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class WebTest : AppTest() {

    /**
     * setup() takes the activity through create, start and resume, so the page load it triggers
     * has already happened when the activity is returned.
     */
    private fun open(title: String, url: String): WebActivity =
        Robolectric.buildActivity(WebActivity::class.java,
            Intent(App.instance, WebActivity::class.java).putExtra("title", title).putExtra("url", url)).setup().get()

    private fun WebActivity.webView(): WebView = find(findViewById(R.id.web_container))!!

    /**
     * The search is depth-first. A WebView matches itself, a group returns the first match among
     * its children in order, and any other view gives null.
     */
    private fun find(view: android.view.View): WebView? = view as? WebView
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun aPageLoadsWithItsTitleAndCloseGoesBackThroughTheHistoryThenLeaves() {
        val activity = open("用户协议", "https://members.example/agreementApp?agent_id=117&from=app")
        val web = activity.webView()
        assertEquals("https://members.example/agreementApp?agent_id=117&from=app", shadowOf(web).lastLoadedUrl)
        val toolbar: Toolbar = activity.findViewById(R.id.include_toolbar)
        assertEquals("用户协议", toolbar.title)
        web.loadUrl("https://members.example/next")
        // Forces canGoBack to true, so the next close has history to go back through.
        shadowOf(web).setCanGoBack(true)
        clickClose(toolbar)
        // One goBack call and no finish: while history remains, close steps back instead of
        // leaving.
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertTrue(!activity.isFinishing)
        shadowOf(web).setCanGoBack(false)
        clickClose(toolbar)
        assertTrue(activity.isFinishing)
    }

    /**
     * Clicks the first ImageButton child of the toolbar, which the test takes as the close button,
     * then calls idle().
     */
    private fun clickClose(toolbar: Toolbar) {
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }.performClick()
        idle()
    }

    @Test
    fun aRelativeUrlIsPrefixedWithTheSiteRootAndAnAbsoluteOneKept() {
        // A url without a scheme, such as rental?from=app, gets the site root prepended, while one
        // with a scheme is loaded as given.
        assertEquals("https://www.site.example/rental?from=app", shadowOf(open("租房", "rental?from=app").webView()).lastLoadedUrl)
        assertEquals("http://example.org/a", shadowOf(open("a", "http://example.org/a").webView()).lastLoadedUrl)
    }

    @Test
    fun thePagesOwnTitleIsStored() {
        val activity = open("文章", "https://www.site.example/article/1")
        // Calls the installed client directly, as a loaded page reporting its title would.
        shadowOf(activity.webView()).webChromeClient.onReceivedTitle(activity.webView(), "Market report")
        assertEquals("Market report", activity.mViewModel.title)
    }
}
