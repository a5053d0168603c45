/*
 * Returns, as a function value, the same fragment it was built with on each call.
 */
package com.melveza.fangdaka.ui.fragment.home.search

import androidx.fragment.app.Fragment

class FragmentOwner7(
    private val thisViewModels: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
