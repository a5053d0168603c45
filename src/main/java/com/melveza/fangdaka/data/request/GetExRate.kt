/*
 * Argument-free request: its single field, method, already has a default value.
 */
package com.melveza.fangdaka.data.request

data class GetExRate(var method: String = "system.getExrate") : BaseRequest()
