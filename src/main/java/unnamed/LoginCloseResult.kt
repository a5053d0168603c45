/*
 * Handles Dart's reply to the login listener: a success value equal to "defined" finishes the
 * campaign Activity, and other replies are ignored.
 */
package unnamed

import android.app.Activity
import android.content.Context

import io.flutter.plugin.common.MethodChannel

class LoginCloseResult(private val campaignActivity: Context) : MethodChannel.Result {
  override fun success(result: Any?) {
    if (result == "defined") {
      (campaignActivity as Activity).finish()
    }
  }

  override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
  }

  override fun notImplemented() {
  }
}
