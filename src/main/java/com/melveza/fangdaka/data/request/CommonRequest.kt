/*
 * Adds only a method name to the base fields. Data-class equality ignores the inherited fields.
 */
package com.melveza.fangdaka.data.request

data class CommonRequest(
    var method: String
):BaseRequest()
