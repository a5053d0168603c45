/*
 * Request to delete a saved search by id, carrying the inherited base fields.
 */
package com.melveza.fangdaka.data.request

data class DeleteSavedSearch(
    var id: String,
    var method:String = "product.deleteSaveSearch"
):BaseRequest()
