// Stand-in for the attribution SDK that unnamed/AttributionPlugin.kt forwards to (AttributionSdk, SdkLogger, LogUtil,
// EventParams): no registry serves it and its service can't be had here. Plain: it records in `told` each call it
// gets, and keeps the listeners it is given so that a caller can fire them.
package unnamed

import android.app.Activity
import android.app.Application
import android.util.Log

object AttributionSdk {
  /** Each call that reached the SDK, as "name(arguments)"; activities and contexts are left out. */
  val told = mutableListOf<String>()

  var campaignCreateCallback: CampaignListeners.Create? = null
  var campaignDestroyCallback: CampaignListeners.Destroy? = null
  var eventCallback: EventReporter.Callback? = null
  var eventListener: CampaignListeners.Event? = null
  var loginListener: CampaignListeners.Login? = null
  var regListener: CampaignListeners.Reg? = null
  var shareListener: CampaignListeners.Share? = null
  var pointListener: CampaignListeners.Point? = null
  var redirectListener: CampaignListeners.Redirect? = null

  private fun call(name: String, vararg args: Any?) =
    args.joinToString(prefix = "$name(", postfix = ")") { if (it is Array<*>) it.contentToString() else "$it" }

  private fun tell(name: String, vararg args: Any?) {
    told += call(name, *args)
  }

  /** What the SDK's builders return: the call is recorded when it is started or sent. */
  class Request(private val call: String) {
    fun setAutoLaunch(autoLaunch: Boolean) = Request("$call.setAutoLaunch($autoLaunch)")
    fun withParams(params: EventParams) = Request("$call.withParams($params)")
    fun start() { told += call }
    fun send() { told += call }
  }

  fun enableLogger() = SdkLogger.setEnabled(true)
  fun setPlatform(platform: String) = tell("setPlatform", platform)
  fun preInit() = tell("preInit")
  fun init(application: Application, projectId: String, appKey: String, appSecret: String, userId: String) =
    tell("init", projectId, appKey, appSecret, userId)
  fun setUserInfo(userId: String, nickName: String, avatar: String, tags: Array<String>, inviteCode: String) =
    tell("setUserInfo", userId, nickName, avatar, tags, inviteCode)
  fun setUser(userId: String, userLevel: String) = tell("setUser", userId, userLevel)
  fun setIdSimpleMode() = tell("setIdSimpleMode")
  fun setSimpleParameterMode() = tell("setSimpleParameterMode")
  fun campaignLauncher(activity: Activity) = Request(call("campaignLauncher"))
  fun customEvent(activity: Activity, eventId: String) = Request(call("customEvent", eventId))

  fun withCampaignCreateCallback(callback: CampaignListeners.Create) { campaignCreateCallback = callback; tell("withCampaignCreateCallback") }
  fun withCampaignDestroyCallback(callback: CampaignListeners.Destroy) { campaignDestroyCallback = callback; tell("withCampaignDestroyCallback") }
  fun withEventCallback(callback: EventReporter.Callback) { eventCallback = callback; tell("withEventCallback") }
  fun withEventListenerCallback(listener: CampaignListeners.Event) { eventListener = listener; tell("withEventListenerCallback") }
  fun withLoginListenerCallback(listener: CampaignListeners.Login) { loginListener = listener; tell("withLoginListenerCallback") }
  fun withRegListenerCallback(listener: CampaignListeners.Reg) { regListener = listener; tell("withRegListenerCallback") }
  fun withShareListenerCallback(listener: CampaignListeners.Share) { shareListener = listener; tell("withShareListenerCallback") }
  fun withPointListenerCallback(listener: CampaignListeners.Point) { pointListener = listener; tell("withPointListenerCallback") }
  fun withRedirectListenerCallback(listener: CampaignListeners.Redirect) { redirectListener = listener; tell("withRedirectListenerCallback") }

  object Account {
    fun login(activity: Activity, userId: String, nickName: String, avatar: String, tags: Array<String>, inviteCode: String) =
      Request(call("Account.login", userId, nickName, avatar, tags, inviteCode))
    fun register(activity: Activity, userId: String, nickName: String, avatar: String, tags: Array<String>, inviteCode: String) =
      Request(call("Account.register", userId, nickName, avatar, tags, inviteCode))
    fun codeSearch(activity: Activity, code: String) = Request(call("Account.codeSearch", code))
    fun logout(activity: Activity) = Request(call("Account.logout"))
  }

  object Campaign {
    fun loadUrl(activity: Activity, url: String) = Request(call("Campaign.loadUrl", url))
    fun loadDelayRedirectUrl(activity: Activity) = tell("Campaign.loadDelayRedirectUrl")
    fun setLang(lang: String) = tell("Campaign.setLang", lang)
    fun setLaunchCampaignDelay(delayTime: Int) = tell("Campaign.setLaunchCampaignDelay", delayTime)
    fun setNightMode(nightMode: Boolean) = tell("Campaign.setNightMode", nightMode)
    fun setScreenOrientationAll() = tell("Campaign.setScreenOrientationAll")
    fun setTitleSize(titleSize: Int) = tell("Campaign.setTitleSize", titleSize)
    fun setInitTitle(title: String) = tell("Campaign.setInitTitle", title)
  }
}

object SdkLogger {
  private var on = false

  fun setEnabled(enabled: Boolean) { on = enabled }

  fun log(msg: String) { if (on) Log.d("SdkLogger", msg) }
}

object LogUtil {
  fun d(msg: String) { Log.d("LogUtil", msg) }
}

/** An event's key-value pairs. */
class EventParams : LinkedHashMap<String, String>()
