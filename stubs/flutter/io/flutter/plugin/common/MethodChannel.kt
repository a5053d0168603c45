// Stand-in for the Flutter embedding's channels (io.flutter.plugin.common: BinaryMessenger, MethodChannel, MethodCall,
// EventChannel): no registry serves the embedding. Plain: the host implements BinaryMessenger, and calls go to and fro
// as MethodCall objects, without a codec.
package io.flutter.plugin.common

interface BinaryMessenger {
  /** A channel's handler, handed to the host so that it can send calls to the plugin. */
  fun setMessageHandler(channel: String, handler: MethodChannel.MethodCallHandler?)

  /** A call from the plugin to the host, which may answer through callback. */
  fun send(channel: String, message: MethodCall, callback: MethodChannel.Result?)
}

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {
  /** The value under key when the arguments are a map; null without arguments. */
  @Suppress("UNCHECKED_CAST")
  fun <T> argument(key: String): T? = when (arguments) {
    // Flutter's MethodCall also reads a key from a JSONObject argument; here that throws.
    null -> null
    is Map<*, *> -> arguments[key] as T?
    else -> throw ClassCastException()
  }
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
  fun setMethodCallHandler(handler: MethodCallHandler?) = messenger.setMessageHandler(name, handler)

  fun invokeMethod(method: String, arguments: Any?, callback: Result?) =
    messenger.send(name, MethodCall(method, arguments), callback)

  interface MethodCallHandler {
    fun onMethodCall(call: MethodCall, result: Result)
  }

  interface Result {
    fun success(result: Any?)

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

    fun notImplemented()
  }
}

/** Only holds the stream handler it is given. */
class EventChannel(messenger: BinaryMessenger, name: String) {
  private var handler: StreamHandler? = null

  /**
   * Nothing here ever calls the handler; Flutter calls onListen and onCancel as Dart starts and
   * stops listening.
   */
  fun setStreamHandler(handler: StreamHandler?) {
    this.handler = handler
  }

  interface StreamHandler {
    fun onListen(arguments: Any?, events: EventSink?)

    fun onCancel(arguments: Any?)
  }

  /**
   * Flutter's EventSink also has error and endOfStream.
   */
  interface EventSink {
    fun success(event: Any?)
  }
}
