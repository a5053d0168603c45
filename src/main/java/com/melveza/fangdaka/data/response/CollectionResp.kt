package com.melveza.fangdaka.data.response

/**
 * The state after a collect toggle: is_collection 1 means collected.
 */
data class CollectionResp(val is_collection: Int = 0)
