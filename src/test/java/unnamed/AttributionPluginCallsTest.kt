/*
 * Checks calls that go from the channel into the plugin. Every handled method answers success with
 * null and reaches AttributionSdk in order with the expected arguments, and an unknown method gets
 * notImplemented. User fields given before autoInstance go out with init, and a payload that is
 * not a map throws IllegalArgumentException.
 */
package unnamed

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttributionPluginCallsTest {
  /**
   * The tags list reaches the SDK as an array, which the record prints with contentToString as
   * [vip].
   */
  private val user = mapOf("userId" to "u1", "nickName" to "Ann", "avatar" to "a.png", "tags" to listOf("vip"), "inviteCode" to "c1")
  private val keys = mapOf("projectID" to "p", "appKey" to "k", "appSecret" to "s")

  @Test
  fun forwardsEachMethodToTheSdk() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val told = AttributionSdk.told
    val host = FlutterHost().attach(activity)
    // Cleared after attach, so the expected list holds only what the calls below cause.
    told.clear()
    // Traced: setAppUser u0 records nothing until the first autoInstance, which then sends init
    // with u0, empty user info and the held setUser. The second autoInstance, enableLogger and
    // closeCampaignPage leave no entry, and setTitleSize without a titleSize gives 16.
    val replies = listOf(
      "setAppUser" to mapOf("userId" to "u0", "userLevel" to "gold"), "autoInstance" to keys,
      "autoInstance" to mapOf("projectID" to "other"), "setAppUser" to mapOf("userId" to "u2", "userLevel" to "gold"),
      "setAppUserInfo" to user, "codeSearch" to mapOf("code" to "X1"), "loadUrl" to mapOf("url" to "https://c"),
      "loadDelayRedirectUrl" to null, "logout" to null, "enableLogger" to null,
      "customEvent" to mapOf("eventId" to "buy", "eventKeyValue" to mapOf("a" to "1", "b" to "2")),
      "setIdSimpleMode" to null, "setSimpleParameterMode" to null, "setLang" to mapOf("lang" to "en"),
      "setNightMode" to mapOf("nightMode" to true), "setScreenOrientationAll" to null, "setTitleSize" to mapOf<String, Any>(),
      "setTitleSize" to mapOf("titleSize" to 20), "setInitTitle" to mapOf("title" to "T"),
      "setLaunchCampaignDelay" to mapOf("delayTime" to 3), "closeCampaignPage" to null,
    ).map { (method, arguments) -> host.call(method, arguments) }
    assertEquals(List(replies.size) { "success null" }, replies)
    assertEquals("notImplemented", host.call("noSuchMethod"))
    assertEquals(listOf(
      "setPlatform(flutter)", "preInit()", "init(p, k, s, u0)", "setUserInfo(u0, , , [], )", "setUser(u0, gold)", "campaignLauncher().setAutoLaunch(true)",
      "setUser(u2, gold)", "setUserInfo(u1, Ann, a.png, [vip], c1)", "Account.codeSearch(X1)", "Campaign.loadUrl(https://c)",
      "Campaign.loadDelayRedirectUrl()", "Account.logout()", "customEvent(buy).withParams({a=1, b=2})", "setIdSimpleMode()",
      "setSimpleParameterMode()", "Campaign.setLang(en)", "Campaign.setNightMode(true)", "Campaign.setScreenOrientationAll()",
      "Campaign.setTitleSize(16)", "Campaign.setTitleSize(20)", "Campaign.setInitTitle(T)", "Campaign.setLaunchCampaignDelay(3)",
    ), told)

    // login, register and setAppUserInfo before init keep the user fields that init sends
    for ((method, sent) in listOf("login" to "Account.login", "register" to "Account.register", "setAppUserInfo" to null)) {
      // A new host and plugin in each round, so no init has happened before the user call.
      val early = FlutterHost().attach(activity)
      told.clear()
      early.call(method, user)
      early.call("autoInstance", keys)
      val init = listOf("init(p, k, s, u1)", "setUserInfo(u1, Ann, a.png, [vip], c1)")
      // Only entries that mention u1 are kept. For login that is Account.login(...) followed by
      // the two init lines, while setAppUserInfo, which has no entry of its own, gives just the
      // init lines.
      assertEquals(method, listOfNotNull(sent?.let { "$it(u1, Ann, a.png, [vip], c1)" }) + init, told.filter { "u1" in it })
    }

    // a payload that is not a map is refused
    val fresh = FlutterHost().attach(activity)
    for (method in listOf("autoInstance", "login", "register", "codeSearch", "loadUrl", "customEvent", "setLang", "setNightMode",
        "setTitleSize", "setInitTitle", "setLaunchCampaignDelay", "setAppUser", "setAppUserInfo")) {
      // A plain string arrives where a map is expected, and the method name labels whichever call
      // failed to throw.
      assertThrows(method, IllegalArgumentException::class.java) { fresh.call(method, "u1") }
    }
  }
}
