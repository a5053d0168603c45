/*
 * Base for request bodies. Each new instance reads user and agent ids from appViewModel when it is
 * constructed, and they are null when those values are unset.
 */
package com.melveza.fangdaka.data.request

import com.melveza.fangdaka.app.appViewModel

open class BaseRequest(
    var user_id: String? = appViewModel.userInfo.value?.userId,
    var agent_id: String? = appViewModel.agentBaseInfo.value?.agent_id,
    var source: String = "Android",
    var countryCode: String = "CN",
    var v:String = "1",
)
