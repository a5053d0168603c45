/*
 * Plays the engine's side of the plugin channel. A plugin registers its handler through
 * setMessageHandler, and call hands a MethodCall straight to the handler for the plugin's channel,
 * turning the Result into a string. send logs each call the plugin makes toward Dart and replies
 * with whatever answer holds at that moment.
 */
package unnamed

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** The Flutter side of the plugin's channel in tests: sends calls to the plugin and keeps what it sends back. */
class FlutterHost : BinaryMessenger {
  /**
   * Keyed by channel name. A null handler is stored as it is, so call then fails on the !!.
   */
  private val handlers = mutableMapOf<String, MethodChannel.MethodCallHandler?>()

  /** Each call the plugin sent, as method to arguments. */
  val sent = mutableListOf<Pair<String, Any?>>()

  /** The host's answer to a call that wants one. */
  var answer: Any? = null

  /** A new plugin attached to an engine binding with this host and to activity. */
  fun attach(activity: Activity) = apply {
    AttributionPlugin().run {
      onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(activity.application, this@FlutterHost))
      onAttachedToActivity(object : ActivityPluginBinding { override val activity = activity })
    }
  }

  /** Sends a call on the plugin's channel; returns the plugin's reply, null when it gave none. */
  fun call(method: String, arguments: Any? = null): String? {
    // Only a reply given before onMethodCall returns is seen; a later reply leaves null.
    var reply: String? = null
    handlers.getValue("flutter_turbolink_attribution")!!.onMethodCall(MethodCall(method, arguments), object : MethodChannel.Result {
      override fun success(result: Any?) { reply = "success $result" }
      override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode" }
      override fun notImplemented() { reply = "notImplemented" }
    })
    return reply
  }

  override fun setMessageHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
    handlers[channel] = handler
  }

  override fun send(channel: String, message: MethodCall, callback: MethodChannel.Result?) {
    sent += message.method to message.arguments
    // A call sent without a callback gets no answer.
    callback?.success(answer)
  }
}
