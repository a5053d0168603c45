/*
 * Request carrying a metro and city; is_new and method have fixed defaults.
 */
package com.melveza.fangdaka.data.request

data class GetAgent(var metro: String, var city: String, var is_new: Int = 1, var method: String = "product.getProductAgentNew") : BaseRequest()
