/*
 * Same fields and defaults as GetAgent except for the method string.
 */
package com.melveza.fangdaka.data.request

data class GetAgentNew(var metro: String, var city: String, var is_new: Int = 1, var method: String = "product.getProductAgentHome") : BaseRequest()
