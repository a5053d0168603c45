/*
 * Takes no input beyond the method name, which defaults to "product.getSaveSearch".
 */
package com.melveza.fangdaka.data.request

data class GetSearchSaved(
        var method: String = "product.getSaveSearch"
) : BaseRequest()
