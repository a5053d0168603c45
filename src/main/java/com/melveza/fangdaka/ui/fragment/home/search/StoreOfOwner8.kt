/*
 * Returns the ViewModelStore of whatever object the producer yields, read afresh on each call.
 */
package com.melveza.fangdaka.ui.fragment.home.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreOfOwner8(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStore {
    /**
     * The hard cast throws ClassCastException if the producer yields something that is not a
     * ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
