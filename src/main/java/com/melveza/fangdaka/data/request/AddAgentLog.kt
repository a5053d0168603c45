/*
 * Holds the fields of an agent log request. The method defaults to product.getProductAgentLog
 * unless the caller passes another.
 */
package com.melveza.fangdaka.data.request

data class AddAgentLog(
    var adType: String,
    var model: Int,
    var dataId: String,
    var city: String,
    var zipcode: String,
    var sourceType: Int,
    var actionType: Int,
    var agentIds: String,
    var userId: String,
    var method:String = "product.getProductAgentLog",
)
