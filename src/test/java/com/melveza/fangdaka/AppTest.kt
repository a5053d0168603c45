/*
 * Base class for Robolectric UI tests. Before each test a fresh ApiServer starts and the global
 * apiBaseUrl is pointed at it, so the app that startApp launches talks only to that server; after
 * the test the server stops. The helpers reach the nav host, read toasts and list, in order, the
 * methods the server received.
 */
package com.melveza.fangdaka

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melveza.fangdaka.app.network.apiBaseUrl
import com.melveza.fangdaka.server.ApiServer
import com.melveza.fangdaka.ui.activity.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Starts the app as Android does (App, MainActivity, nav graph) against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {

    /** A server of its own for each test, so no test sees another's users, favourites or saved searches. */
    lateinit var server: ApiServer

    @Before
    fun pointAtServer() {
        // Port 0 lets the system pick a free port, which is read back through baseUrl.
        server = ApiServer().start(0)
        // This must come before startApp; a test that sets apiBaseUrl itself does so after this
        // has run.
        apiBaseUrl = server.baseUrl()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    fun idle(condition: () -> Boolean = { false }) {
        // At most 60 rounds of 25 ms, about 1.5 s; with the default condition every round runs, so
        // idle() always waits the full time.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    fun MainActivity.navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * The cast is unchecked, so a wrong type parameter fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> MainActivity.currentFragment(): T =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as T

    /** The text of the latest toast (utilcode's ToastUtils shows it in a view of its own). */
    fun latestToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast() ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /** The methods the app sent to the server, oldest first. */
    fun sentMethods(): List<String> = server.received.map { it.get("method")?.asString ?: "" }
}
