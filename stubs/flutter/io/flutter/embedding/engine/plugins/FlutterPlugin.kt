// Stand-in for the Flutter embedding's FlutterPlugin (io.flutter.embedding): no registry serves the embedding, and
// nothing here is a Flutter host. Plain: the binding only holds the context and messenger the host gives it.
package io.flutter.embedding.engine.plugins

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger

interface FlutterPlugin {
  fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding)

  fun onDetachedFromEngine(binding: FlutterPluginBinding)

  class FlutterPluginBinding(val applicationContext: Context, val binaryMessenger: BinaryMessenger)
}
