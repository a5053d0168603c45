/*
 * Wires a fresh AttributionPlugin to a FlutterHost and a Robolectric activity, then sends a
 * handful of channel calls and fires the stored redirect listener by hand. It prints what
 * AttributionSdk recorded and what the plugin sent back, and asserts nothing.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The README's example: mvn -q test -Dtest=AttributionExample */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttributionExample {
  @Test
  fun run() {
    val page = Robolectric.buildActivity(Activity::class.java).setup().get()
    AttributionSdk.told.clear()
    val host = FlutterHost()
    val plugin = AttributionPlugin()
    // The engine binding comes first because it registers the channel handler that every host.call
    // needs.
    plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(page.application, host))
    plugin.onAttachedToActivity(object : ActivityPluginBinding { override val activity = page })

    // Stores the redirect listener in AttributionSdk.redirectListener, which the !! below depends
    // on.
    host.call("withRedirectListenerCallback")
    host.call("login", mapOf("userId" to "u1", "nickName" to "Ann"))
    host.call("autoInstance", mapOf("projectID" to "demo", "appKey" to "key", "appSecret" to "secret"))
    host.call("customEvent", mapOf("eventId" to "view_house", "eventKeyValue" to mapOf("city" to "Austin")))
    println("noSuchMethod -> " + host.call("noSuchMethod"))
    AttributionSdk.redirectListener!!.onRedirect(page,
      ListenerRedirectProperties("c1", "Spring", "en", "https://c.example", "u1", "app", "app://house/1", null))
    // Runs whatever is queued on the main looper, so anything posted for the redirect reaches
    // host.sent before printing.
    shadowOf(Looper.getMainLooper()).idle()
    AttributionSdk.told.forEach { println("SDK received: $it") }
    host.sent.forEach { println("plugin sent: $it") }
  }
}
