/*
 * Supplies a ViewModel factory, preferring the default factory of the produced owner.
 */
package com.melveza.fangdaka.ui.fragment.home.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryOfOwner6(
    private val ownerProducer: () -> Any,
    private val thisViewModels: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * The producer runs on every call; an owner that does not implement
     * HasDefaultViewModelProviderFactory falls back to the fragment's own factory.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
}
