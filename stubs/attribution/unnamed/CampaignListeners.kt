// Stand-in for the attribution SDK's listener and data types that unnamed/AttributionPlugin.kt uses (CampaignListeners,
// EventReporter.Callback, EventResponse, CampaignCallbackProperties, the Listener*Properties): no registry serves the
// SDK. Plain: a caller builds these and fires the listeners AttributionSdk keeps.
package unnamed

import android.content.Context
import java.util.Date

object CampaignListeners {
  interface Create { fun onCampaignCreate(campaignActivity: Context, campaignCallbackProperties: CampaignCallbackProperties) }
  interface Destroy { fun onCampaignDestroy(campaignActivity: Context, campaignCallbackProperties: CampaignCallbackProperties) }
  interface Event { fun onEvent(campaignActivity: Context, listenerEventProperties: ListenerEventProperties) }
  interface Login { fun onLogin(campaignActivity: Context) }
  interface Reg { fun onReg(campaignActivity: Context) }
  interface Share { fun onShare(campaignActivity: Context, listenerShareProperties: ListenerShareProperties) }
  interface Point { fun onPoint(campaignActivity: Context, listenerPointProperties: ListenerPointProperties) }
  interface Redirect { fun onRedirect(campaignActivity: Context, listenerRedirectProperties: ListenerRedirectProperties) }
}

object EventReporter {
  interface Callback {
    fun onSuccess(response: EventResponse)
    fun onFailure(errorCode: Int, msg: String)
  }
}

class EventResponse(
  val linkHashId: String, val blackBox: String, val deviceStatus: String, val linkData: Map<String?, String?>,
  val campaign: Campaign, val fromUser: User,
) {
  class Campaign(val campaignId: String, val title: String, val start: Date, val end: Date, val status: Int)
  class User(val userId: String, val inviteCode: String)
}

class CampaignCallbackProperties(val data: Map<String, Any?>)

class ListenerEventProperties(val arguments: String, val scheme: String, val campaignUrl: String, val additionalParam: String)

class ListenerShareProperties(
  val campaignId: String, val targetScheme: String, val noInstallPrompt: Boolean,
  val shareLink: String, val shareText: String, val sharingText: String,
)

class ListenerPointProperties(val campaignTitle: String, val campaignLang: String, val campaignUrl: String, val user: String, val position: Int)

class ListenerRedirectProperties(
  val campaignId: String, val campaignTitle: String, val campaignLang: String, val campaignUrl: String,
  val user: String, val type: String, val appUrl: String, val reward: Reward?,
) {
  class Reward(val title: String?, val kvList: List<Kv>?)
  class Kv(val key: String?, val value: String?)
}
