// Stand-in for the Flutter embedding's ActivityAware and ActivityPluginBinding (io.flutter.embedding): no registry
// serves the embedding. Plain: the host hands over its activity.
package io.flutter.embedding.engine.plugins.activity

import android.app.Activity

interface ActivityAware {
  fun onAttachedToActivity(binding: ActivityPluginBinding)

  fun onDetachedFromActivityForConfigChanges()

  fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding)

  fun onDetachedFromActivity()
}

/**
 * Flutter's binding also registers activity-result, permission-result and new-intent listeners.
 */
interface ActivityPluginBinding {
  val activity: Activity
}
