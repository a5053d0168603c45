/*
 * Registers every SDK callback through the channel, fires each one on AttributionSdk with sample
 * data, and checks what the plugin sends back to the host. Each reply carries the registering name
 * with CB appended and a flat map, where null keys and values become empty strings, dates become
 * their toString and a missing reward becomes an empty title and kvData. The test also checks
 * which pages a defined answer and closeCampaignPage finish.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Looper
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttributionPluginListenersTest {
  /**
   * Counts finish calls so the test can tell which page was closed, while super.finish still runs.
   */
  class Page : Activity() {
    var finishes = 0

    override fun finish() {
      finishes++
      super.finish()
    }
  }

  @Test
  fun passesWhatTheSdkReportsToTheChannel() {
    // Eight pages, so each report names its own activity, and each index matches a position in the
    // finishes list at the end.
    val pages = List(8) { Robolectric.buildActivity(Page::class.java).setup().get() }
    val host = FlutterHost().attach(pages[0])
    val names = listOf("withCampaignCreateCallback", "withCampaignDestroyCallback", "withEventCallback", "withEventListenerCallback",
      "withLoginListenerCallback", "withRegListenerCallback", "withShareListenerCallback", "withPointListenerCallback",
      "withRedirectListenerCallback")
    AttributionSdk.told.clear()
    names.forEach { host.call(it) }
    // Each with* call, given no arguments, registers one listener and is recorded as name() in the
    // same order.
    assertEquals(names.map { "$it()" }, AttributionSdk.told)

    val sdk = AttributionSdk
    val campaign = mapOf("campaignId" to "c1")
    // The expected map uses this Date's own toString, so the check holds in any time zone.
    val date = Date(0)
    sdk.campaignCreateCallback!!.onCampaignCreate(pages[0], CampaignCallbackProperties(campaign))
    sdk.campaignDestroyCallback!!.onCampaignDestroy(pages[0], CampaignCallbackProperties(campaign))
    sdk.eventCallback!!.onSuccess(EventResponse("h1", "bb", "ok", mapOf("k" to "v", null to null),
      EventResponse.Campaign("c1", "Spring", date, date, 1), EventResponse.User("u1", "i1")))
    // A failure sends nothing, so only one withEventCallbackCB entry is expected.
    sdk.eventCallback!!.onFailure(500, "down")
    sdk.eventListener!!.onEvent(pages[1], ListenerEventProperties("args", "app://", "https://c", "x"))
    sdk.shareListener!!.onShare(pages[2], ListenerShareProperties("c1", "app://", true, "https://s", "text", "sharing"))
    sdk.pointListener!!.onPoint(pages[3], ListenerPointProperties("Spring", "en", "https://c", "u1", 2))
    val reward = ListenerRedirectProperties.Reward("Gift", listOf(ListenerRedirectProperties.Kv("a", "1"), ListenerRedirectProperties.Kv(null, null)))
    sdk.redirectListener!!.onRedirect(pages[4], ListenerRedirectProperties("c1", "Spring", "en", "https://c", "u1", "app", "app://r", reward))
    // Without a reward, the map still carries rewardTitle as an empty string and kvData as an
    // empty map.
    sdk.redirectListener!!.onRedirect(pages[4], ListenerRedirectProperties("c1", "Spring", "en", "https://c", "u1", "app", "app://r", null))
    host.answer = "later"
    sdk.loginListener!!.onLogin(pages[5])
    // The looper is idled before answer changes, because FlutterHost.send reads answer only when a
    // send runs. A login reply still queued would otherwise get "defined" and finish pages[5].
    shadowOf(Looper.getMainLooper()).idle()
    host.answer = "defined"
    sdk.loginListener!!.onLogin(pages[6])
    sdk.regListener!!.onReg(pages[7])
    shadowOf(Looper.getMainLooper()).idle()

    // Fields shared by both redirect reports; the reward fields are added for each case below.
    val redirect = mapOf("campaignId" to "c1", "campaignTitle" to "Spring", "campaignLang" to "en", "campaignUrl" to "https://c",
      "user" to "u1", "type" to "app", "appUrl" to "app://r")
    assertEquals(listOf(
      "withCampaignCreateCallbackCB" to campaign,
      "withCampaignDestroyCallbackCB" to campaign,
      "withEventCallbackCB" to mapOf("linkHashId" to "h1", "blackBox" to "bb", "deviceStatus" to "ok", "linkData" to mapOf("k" to "v", "" to ""),
        "campaignData" to mapOf("campaignId" to "c1", "title" to "Spring", "start" to "$date", "end" to "$date", "status" to "1"),
        "fromUser" to mapOf("userId" to "u1", "inviteCode" to "i1")),
      "withEventListenerCallbackCB" to mapOf("arguments" to "args", "scheme" to "app://", "campaignUrl" to "https://c", "additionalParam" to "x"),
      "withShareListenerCallbackCB" to mapOf("campaignId" to "c1", "targetScheme" to "app://", "noInstallPrompt" to true,
        "shareLink" to "https://s", "shareText" to "text", "sharingText" to "sharing"),
      "withPointListenerCallbackCB" to mapOf("campaignTitle" to "Spring", "campaignLang" to "en", "campaignUrl" to "https://c", "user" to "u1", "position" to 2),
      "withRedirectListenerCallbackCB" to redirect + mapOf("rewardTitle" to "Gift", "kvData" to mapOf("a" to "1", "" to "")),
      "withRedirectListenerCallbackCB" to redirect + mapOf("rewardTitle" to "", "kvData" to mapOf<String, String>()),
      "withLoginListenerCallbackCB" to "", "withLoginListenerCallbackCB" to "", "withRegListenerCallbackCB" to "",
    ), host.sent)
    // a "defined" answer closes the login or registration page
    assertEquals(listOf(0, 0, 0, 0, 0, 0, 1, 1), pages.map { it.finishes })
    // closeCampaignPage finishes the page a listener reported last, once
    host.call("closeCampaignPage")
    // The second call finds nothing left to close. pages[4], the redirect's page, ends with one
    // finish, and the login and registration pages keep the single finish from their defined
    // answer.
    host.call("closeCampaignPage")
    assertEquals(listOf(0, 0, 0, 0, 1, 0, 1, 1), pages.map { it.finishes })
  }
}
