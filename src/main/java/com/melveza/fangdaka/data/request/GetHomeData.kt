/*
 * Argument-free request: the defaulted method field is its only field.
 */
package com.melveza.fangdaka.data.request

data class GetHomeData(var method: String = "web.getIndex") : BaseRequest()
