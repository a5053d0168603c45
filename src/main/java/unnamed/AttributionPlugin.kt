/*
 * Bridges a Flutter method channel to AttributionSdk. onMethodCall dispatches each incoming call
 * by name to a private helper, which reads the Map argument and passes the values to the SDK,
 * usually together with the attached Activity. Profile fields are cached in the plugin. Values set
 * before "autoInstance" are sent during initSdk, and values set afterwards are forwarded at once.
 * The with*Callback calls register SDK listeners that turn the SDK property objects into maps and
 * post them to the main thread, where they are sent back over the same channel as "...CB" methods.
 * onAttachedToEngine must run before any call, and onAttachedToActivity must run before any helper
 * that touches activity.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** AttributionPlugin */
class AttributionPlugin: FlutterPlugin, MethodCallHandler, ActivityAware, Application.ActivityLifecycleCallbacks, EventChannel.StreamHandler  {
  /**
   * Carries traffic both ways: incoming calls from Dart, and outgoing "...CB" invocations made by
   * the registered SDK listeners.
   */
  private lateinit var methodChannel : MethodChannel
  private lateinit var eventChannel : EventChannel
  private lateinit var appContext : Context
  /**
   * lateinit and set only in onAttachedToActivity, so a channel call that reaches a helper using
   * it before the first attach throws UninitializedPropertyAccessException.
   */
  private lateinit var activity : Activity

  /**
   * Makes initSdk run at most once, and decides whether setAppUser and setAppUserInfo push to the
   * SDK immediately or only update the cache.
   */
  private var sdkInitialized = false
  /**
   * Holds the sink handed over by onListen for the event channel.
   */
  private var eventSink : EventChannel.EventSink? = null
  // Campaign activity last reported by a listener; closed by closeCampaignPage
  private var pendingActivity: Activity? = null

  /**
   * Applied to SdkLogger once, in onAttachedToEngine.
   */
  private var loggerEnabled = true

  private val methodChannelName = "flutter_turbolink_attribution"

  /**
   * Resolves to "flutter_turbolink_attribution/event".
   */
  private val eventChannelName = "${methodChannelName}/event"

  /**
   * Cached profile fields start empty. login, register and setAppUserInfo overwrite all of them,
   * and setAppUser writes userId and userLevel. initSdk reads them.
   */
  private var userId = ""
  private var userLevel = ""
  private var nickName = ""
  private var avatar = ""
  private var tags = listOf<String>()
  private var inviteCode = ""



  /**
   * Wires both channels to this instance and captures the application context that initSdk later
   * casts to Application.
   */
  override fun onAttachedToEngine(
    flutterPluginBinding: FlutterPlugin.FlutterPluginBinding,
  ) {
    methodChannel = MethodChannel(
      flutterPluginBinding.binaryMessenger,
      methodChannelName
    )
    methodChannel.setMethodCallHandler(this)

    eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, eventChannelName)
    eventChannel.setStreamHandler(this)

    appContext = flutterPluginBinding.applicationContext

    SdkLogger.setEnabled(loggerEnabled)

  }

  /**
   * If a helper throws, for example IllegalArgumentException when the argument is not a Map, the
   * exception leaves this method before result.success is reached.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    LogUtil.d("call.method:${call.method}")

    when (call.method) {
      "autoInstance" -> {
        initSdk(call)
      }
      "login" -> {
        login(call)
      }
      "loadUrl" -> {
        loadUrl(call)
      }
      "loadDelayRedirectUrl" -> {
        loadDelayRedirectUrl()
      }
      "codeSearch" -> {
        codeSearch(call)
      }
      "register" -> {
        register(call)
      }
      "logout" -> {
        logout()
      }
      "customEvent" -> {
        trackCustomEvent(call)
      }
      "withCampaignDestroyCallback" -> {
        addCampaignDestroyListener()
      }
      "withCampaignCreateCallback" -> {
        addCampaignCreateListener()
      }
      "withLoginListenerCallback" -> {
        addLoginListener()
      }
      "withRegListenerCallback" -> {
        addRegListener()
      }
      "withPointListenerCallback" -> {
        addPointListener()
      }
      "withShareListenerCallback" -> {
        addShareListener()
      }
      "withEventListenerCallback" -> {
        addEventListener()
      }
      "withRedirectListenerCallback" -> {
        addRedirectListener()
      }
      "withEventCallback" -> {
        addEventCallback()
      }

      "setIdSimpleMode" -> {
        setIdSimpleMode()
      }
      "setSimpleParameterMode" -> {
        setSimpleParameterMode()
      }

      "setLang" -> {
        setLang(call)
      }
      "setNightMode" -> {
        setNightMode(call)
      }
      "setScreenOrientationAll" -> {
        setScreenOrientationAll()
      }
      "setTitleSize" -> {
        setTitleSize(call)
      }
      "setInitTitle" -> {
        setInitTitle(call)
      }

      "closeCampaignPage" -> {
        closeCampaignPage()
      }
      "setLaunchCampaignDelay" -> {
        setLaunchCampaignDelay(call)
      }
      "setAppUser" -> {
        setAppUser(call)
      }
      "setAppUserInfo" -> {
        setAppUserInfo(call)
      }

      "enableLogger" -> {
        AttributionSdk.enableLogger()
      }

      else -> {
        // Unknown method names get notImplemented; every handled call is answered with success.
        result.notImplemented()
        return
      }
    }
    // The null reply is sent as soon as the helper returns. It says nothing about the outcome of
    // the SDK request.
    result.success(null)
  }

  /**
   * Runs only once. Later "autoInstance" calls are ignored even when they carry different keys.
   * Missing keys become empty strings. The cast on appContext requires the application context to
   * be an Application.
   */
  private fun initSdk(call: MethodCall) {
    if (!sdkInitialized) {
      if (call.arguments !is Map<*, *>) {
        throw IllegalArgumentException("Map argument expected")
      }
      val projectId = call.argument<String>("projectID") ?: ""
      val appKey = call.argument<String>("appKey") ?: ""
      val appSecret = call.argument<String>("appSecret") ?: ""

      AttributionSdk.setPlatform("flutter")
      AttributionSdk.preInit()
      // userId here is whatever login, register, setAppUser or setAppUserInfo cached earlier, or
      // empty if none ran.
      AttributionSdk.init(appContext as Application,projectId,appKey,appSecret,userId)
      AttributionSdk.setUserInfo(userId,nickName,avatar,tags.toTypedArray(),inviteCode)
      // A user level stored by setAppUser before init is sent here.
      if (userLevel.isNotEmpty()) AttributionSdk.setUser(userId,userLevel)
      sdkInitialized = true

      // Started only after the flag is set, with the Activity from the most recent attach.
      AttributionSdk.campaignLauncher(activity).setAutoLaunch(true).start()
    }
  }

  /**
   * Every profile field is replaced, and absent ones are reset. For example, a call carrying only
   * userId clears a nickName cached by an earlier call.
   */
  private fun login(call: MethodCall) {
    if (call.arguments !is Map<*, *>) {
      throw IllegalArgumentException("Map argument expected")
    }
    userId = call.argument<String>("userId") ?: ""
    nickName = call.argument<String>("nickName") ?: ""
    avatar = call.argument<String>("avatar") ?: ""
    inviteCode = call.argument<String>("inviteCode") ?: ""
    // A missing "tags" list becomes empty and is passed on as an empty array.
    tags = call.argument<List<String>>("tags") ?: listOf()

    AttributionSdk.Account.login(activity,userId,nickName,avatar,tags.toTypedArray(),inviteCode).start()
  }

  private fun codeSearch(call: MethodCall) {
    if (call.arguments !is Map<*, *>) {
      throw IllegalArgumentException("Map argument expected")
    }
    // A missing "code" is logged and searched as an empty string.
    val id = call.argument<String>("code") ?: ""

    SdkLogger.log("codeSearch:$id")

    AttributionSdk.Account.codeSearch(activity,id).start()
  }

  private fun loadUrl(call: MethodCall) {
    if (call.arguments !is Map<*, *>) {
      throw IllegalArgumentException("Map argument expected")
    }
    val shareUrl = call.argument<String>("url") ?: ""

    AttributionSdk.Campaign.loadUrl(activity,shareUrl).start()
  }

  private fun loadDelayRedirectUrl() {
    AttributionSdk.Campaign.loadDelayRedirectUrl(activity)
  }

  /**
   * Follows the same field-replacement rule as login before starting the SDK registration.
   */
  private fun register(call: MethodCall) {
    if (call.arguments !is Map<*, *>) {
      throw IllegalArgumentException("Map argument expected")
    }
    userId = call.argument<String>("userId") ?: ""
    nickName = call.argument<String>("nickName") ?: ""
    avatar = call.argument<String>("avatar") ?: ""
    inviteCode = call.argument<String>("inviteCode") ?: ""
    tags = call.argument<List<String>>("tags") ?: listOf()

    AttributionSdk.Account.register(
      activity,
      userId,
      nickName,
      avatar,
      tags.toTypedArray(),
      inviteCode
    ).start()
  }

  private fun logout() {
    AttributionSdk.Account.logout(activity).start()
  }

  /**
   * Copies each entry of "eventKeyValue" into EventParams. For example, {"level": "3"} becomes one
   * parameter level=3, and an absent map sends the event with no parameters.
   */
  private fun trackCustomEvent(call: MethodCall) {
    if (call.arguments !is Map<*, *>) {
      throw IllegalArgumentException("Map argument expected")
    }
    val event = call.argument<String>("eventId") ?: ""
    val kv = call.argument< Map<String,String>>("eventKeyValue") ?: mapOf()

    EventParams().apply {
      // map is used only for its side effect of putting each pair. The resulting list is
      // discarded.
      kv.map {
        put(it.key,it.value)
      }
    }.run {
      AttributionSdk.customEvent(activity,event).withParams(this).send()
    }
  }

  private fun setIdSimpleMode(){
    AttributionSdk.setIdSimpleMode()
  }

  private fun setSimpleParameterMode() {
    AttributionSdk.setSimpleParameterMode()
  }

  private fun setLang(call: MethodCall) {
    if (call.arguments !is Map<*, *>) {
      throw IllegalArgumentException("Map argument expected")
    }
    val lang = call.argument<String>("lang")
    // An absent "lang" is sent as an empty string.
    AttributionSdk.Campaign.setLang(lang ?: "")
  }

  private fun setLaunchCampaignDelay(call: MethodCall) {
    if (call.arguments !is Map<*, *>) {
      throw IllegalArgumentException("Map argument expected")
    }
    // An absent "delayTime" is passed as 0.
    val delayTime = call.argument<Int>("delayTime") ?: 0

    AttributionSdk.Campaign.setLaunchCampaignDelay(delayTime)
  }

  private fun setNightMode(call: MethodCall) {
    if (call.arguments !is Map<*, *>) {
      throw IllegalArgumentException("Map argument expected")
    }
    val nightModeSwitch = call.argument<Boolean>("nightMode") ?: false

    AttributionSdk.Campaign.setNightMode(nightModeSwitch)
  }

  private fun setScreenOrientationAll() {
  AttributionSdk.Campaign.setScreenOrientationAll()
  }

  private fun setTitleSize(call: MethodCall) {
    if (call.arguments !is Map<*, *>) {
      throw IllegalArgumentException("Map argument expected")
    }
    val size = (call.argument<Int>("titleSize"))
    // An absent "titleSize" falls back to 16.
    AttributionSdk.Campaign.setTitleSize(size?:16)
  }

  private fun setInitTitle(call: MethodCall) {
    if (call.arguments !is Map<*, *>) {
      throw IllegalArgumentException("Map argument expected")
    }
    val title = (call.argument<String>("title"))
    AttributionSdk.Campaign.setInitTitle(title?:"")
  }


  /**
   * Finishes the Activity recorded by the most recent event, share, point or redirect listener and
   * forgets it. With nothing recorded, or on a repeat call, nothing happens.
   */
  private fun closeCampaignPage() {
    pendingActivity?.let {
      it.finish()
      pendingActivity = null
    }

  }

  /**
   * Updates only userId and userLevel. Before init, the values wait for initSdk; after init, they
   * go straight to the SDK.
   */
  private fun setAppUser(call: MethodCall) {
    if (call.arguments !is Map<*, *>) {
      throw IllegalArgumentException("Map argument expected")
    }
    // Stored even before init; init then sends userLevel through setUser.
    userId = call.argument<String>("userId") ?: ""
    userLevel = call.argument<String>("userLevel") ?: ""

    if (sdkInitialized) {
      AttributionSdk.setUser(userId,userLevel)
    }
  }

  /**
   * Replaces all cached profile fields the same way login does, but pushes them only once the SDK
   * is initialized. Otherwise initSdk sends them.
   */
  private fun setAppUserInfo(call: MethodCall) {
    if (call.arguments !is Map<*, *>) {
      throw IllegalArgumentException("Map argument expected")
    }
    userId = call.argument<String>("userId") ?: ""
    nickName = call.argument<String>("nickName") ?: ""
    avatar = call.argument<String>("avatar") ?: ""
    inviteCode = call.argument<String>("inviteCode") ?: ""
    tags = call.argument<List<String>>("tags") ?: listOf()

    if (sdkInitialized) {
      AttributionSdk.setUserInfo(userId,nickName,avatar,tags.toTypedArray(),inviteCode)
    }
  }

  /**
   * Only the method handler is cleared here. The event channel's stream handler stays set.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    methodChannel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    this.activity = binding.activity
    // Registered on every attach and unregistered on detach. All the lifecycle callbacks below are empty.
    this.activity.application.registerActivityLifecycleCallbacks(this)
  }

  /**
   * Nothing is done here or on reattach, so activity keeps the reference from
   * onAttachedToActivity.
   */
  override fun onDetachedFromActivityForConfigChanges() {
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
  }

  /**
   * Unregisters the callbacks registered in onAttachedToActivity, using the same application.
   */
  override fun onDetachedFromActivity() {
    activity.application.unregisterActivityLifecycleCallbacks(this)
  }

  /**
   * Each "withCampaignCreateCallback" call registers a listener that forwards the SDK's data
   * object to Dart. The call is posted to the main looper because channel calls must run on the
   * platform thread, and any exception is only logged.
   */
  private fun addCampaignCreateListener() {
    AttributionSdk.withCampaignCreateCallback(object : CampaignListeners.Create {
      override fun onCampaignCreate(campaignActivity: Context, campaignCallbackProperties: CampaignCallbackProperties) {
        Handler(Looper.getMainLooper()).post {
          try {
            methodChannel.invokeMethod("withCampaignCreateCallbackCB", campaignCallbackProperties.data, null)
          } catch (e: Exception) {
            SdkLogger.log("Exception:$e")
          }
        }
      }
    })
  }

  private fun addCampaignDestroyListener(){
    // Mirrors the create listener, sending the destroy data as "withCampaignDestroyCallbackCB".
    AttributionSdk.withCampaignDestroyCallback(object : CampaignListeners.Destroy {
      override fun onCampaignDestroy(campaignActivity: Context, campaignCallbackProperties: CampaignCallbackProperties) {
        Handler(Looper.getMainLooper()).post {
          try {
            methodChannel.invokeMethod("withCampaignDestroyCallbackCB", campaignCallbackProperties.data, null)
          } catch (e: Exception) {
            SdkLogger.log("Exception:$e")
          }
        }
      }
    })
  }

  /**
   * Flattens an EventResponse into nested maps for Dart. Null keys or values in linkData become
   * "", and campaign start, end and status are sent as their toString text.
   */
  private fun addEventCallback() {
    AttributionSdk.withEventCallback(object : EventReporter.Callback {
      override fun onSuccess(response: EventResponse) {
        val linkData = mapOf<String,String>().toMutableMap().apply {
          response.linkData.map {
            put(it.key ?: "",  it.value ?: "")
          }
        }

        val campaignData = mapOf<String,Any>().toMutableMap().apply {
          put("campaignId",response.campaign.campaignId)
          put("title",response.campaign.title)
          put("start",response.campaign.start.toString())
          put("end",response.campaign.end.toString())
          put("status",response.campaign.status.toString())
        }

        val fromUser = mapOf<String,Any>().toMutableMap().apply {
          put("userId",response.fromUser.userId)
          put("inviteCode",response.fromUser.inviteCode)
        }

        // Builds the payload on the SDK's calling thread but sends it from the main looper.
        mapOf(
          "linkHashId" to response.linkHashId,
          "blackBox" to response.blackBox,
          "deviceStatus" to response.deviceStatus,
          "linkData" to linkData,
          "campaignData" to campaignData,
          "fromUser" to fromUser,
        ).apply {
          Handler(Looper.getMainLooper()).post{
            try {
              methodChannel.invokeMethod("withEventCallbackCB",this,null)
            }catch (e:Exception){
              SdkLogger.log("Exception: $e")
            }
          }
        }
      }

      // Failures are not forwarded to Dart.
      override fun onFailure(errorCode: Int, msg: String) {

      }
    })
  }

  /**
   * Records the campaign Context as pendingActivity before sending the event. A Context that is
   * not an Activity throws ClassCastException inside the try, so the failure is logged and Dart is
   * not called.
   */
  private fun addEventListener() {
    AttributionSdk.withEventListenerCallback(object : CampaignListeners.Event {
      override fun onEvent(campaignActivity: Context, listenerEventProperties: ListenerEventProperties) {
        mapOf(
          "arguments" to listenerEventProperties.arguments,
          "scheme" to listenerEventProperties.scheme,
          "campaignUrl" to listenerEventProperties.campaignUrl,
          "additionalParam" to listenerEventProperties.additionalParam
        ).apply {
          Handler(Looper.getMainLooper()).post {
            try {
              pendingActivity = campaignActivity as Activity
              methodChannel.invokeMethod("withEventListenerCallbackCB", this,null)
            } catch (e: Exception) {
              SdkLogger.log("Exception: $e")
            }
          }
        }
      }
    })
  }

  /**
   * Sends an empty argument and passes LoginCloseResult as the reply handler, so Dart's answer
   * decides whether the campaign Activity closes.
   */
  private fun addLoginListener() {
    AttributionSdk.withLoginListenerCallback(object : CampaignListeners.Login {
      override fun onLogin(campaignActivity: Context) {
        Handler(Looper.getMainLooper()).post {
          try {
            methodChannel.invokeMethod("withLoginListenerCallbackCB", "",LoginCloseResult(campaignActivity))
          } catch (e: Exception) {
            SdkLogger.log("Exception: $e")
          }
        }
      }
    })
  }

  /**
   * Same pattern as the login listener, using RegCloseResult for Dart's reply.
   */
  private fun addRegListener() {
    AttributionSdk.withRegListenerCallback(object : CampaignListeners.Reg {
      override fun onReg(campaignActivity: Context) {
        Handler(Looper.getMainLooper()).post {
          try {
            methodChannel.invokeMethod("withRegListenerCallbackCB", "",RegCloseResult(campaignActivity))
          } catch (e: Exception) {
            SdkLogger.log("Exception: $e")
          }
        }
      }
    })
  }

  /**
   * Same Activity recording and main-thread posting as the event listener, carrying the share
   * fields.
   */
  private fun addShareListener() {
    AttributionSdk.withShareListenerCallback(object : CampaignListeners.Share {
      override fun onShare(campaignActivity: Context, listenerShareProperties: ListenerShareProperties) {
        mapOf(
          "campaignId" to listenerShareProperties.campaignId,
          "targetScheme" to listenerShareProperties.targetScheme,
          "noInstallPrompt" to listenerShareProperties.noInstallPrompt,
          "shareLink" to listenerShareProperties.shareLink,
          "shareText" to listenerShareProperties.shareText,
          "sharingText" to listenerShareProperties.sharingText,
        ).apply {
          Handler(Looper.getMainLooper()).post {
            try {
              pendingActivity = campaignActivity as Activity
              methodChannel.invokeMethod("withShareListenerCallbackCB", this,null)
            } catch (e: Exception) {
              SdkLogger.log("Exception: $e")
            }
          }
        }
      }
    })
  }

  /**
   * Same Activity recording and main-thread posting as the event listener, carrying the point
   * fields.
   */
  private fun addPointListener() {
    AttributionSdk.withPointListenerCallback(object : CampaignListeners.Point {
      override fun onPoint(campaignActivity: Context, listenerPointProperties: ListenerPointProperties) {
        mapOf(
          "campaignTitle" to listenerPointProperties.campaignTitle,
          "campaignLang" to listenerPointProperties.campaignLang,
          "campaignUrl" to listenerPointProperties.campaignUrl,
          "user" to listenerPointProperties.user,
          "position" to listenerPointProperties.position,
        ).apply {
          Handler(Looper.getMainLooper()).post {
            try {
              pendingActivity = campaignActivity as Activity
              methodChannel.invokeMethod("withPointListenerCallbackCB", this,null)
            } catch (e: Exception) {
              SdkLogger.log("Exception: $e")
            }
          }
        }
      }
    })
  }

  /**
   * A null reward yields an empty kvData map and an empty rewardTitle. Null keys or values inside
   * kvList become "".
   */
  private fun addRedirectListener(){
    AttributionSdk.withRedirectListenerCallback(object : CampaignListeners.Redirect {
      override fun onRedirect(campaignActivity: Context, listenerRedirectProperties: ListenerRedirectProperties) {
        val kvData = mapOf<String,String>().toMutableMap().apply {
          listenerRedirectProperties.reward?.kvList?.map {
            put(it.key?:"",it.value?:"")
          }
        }
        mapOf(
          "campaignId" to listenerRedirectProperties.campaignId,
          "campaignTitle" to listenerRedirectProperties.campaignTitle,
          "campaignLang" to listenerRedirectProperties.campaignLang,
          "campaignUrl" to listenerRedirectProperties.campaignUrl,
          "user" to listenerRedirectProperties.user,
          "type" to listenerRedirectProperties.type,
          "appUrl" to listenerRedirectProperties.appUrl,
          "rewardTitle" to (listenerRedirectProperties.reward?.title ?: ""),
          "kvData" to kvData,
        ).apply{
          Handler(Looper.getMainLooper()).post {
            try {
              pendingActivity = campaignActivity as Activity
              methodChannel.invokeMethod("withRedirectListenerCallbackCB", this,null)
            } catch (e: Exception) {
              SdkLogger.log("Exception: $e")
            }
          }
        }
      }
    })
  }

  /**
   * Keeps the latest sink. onCancel leaves it in place.
   */
  override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
    eventSink = events
  }

  override fun onCancel(arguments: Any?) {
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivityStarted(activity: Activity) {
  }

  override fun onActivityResumed(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }

}
