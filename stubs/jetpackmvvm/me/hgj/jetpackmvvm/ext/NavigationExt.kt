// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm), which no registry serves: only what the app calls.
package me.hgj.jetpackmvvm.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

/** Navigates by action or destination id; a navigation that can't be taken is dropped, as in the library. */
fun NavController.navigateAction(resId: Int, bundle: Bundle? = null) {
    // Unlike the library's, calls here are not debounced by a minimum interval.
    try {
        navigate(resId, bundle)
    } catch (ignore: Exception) {
    }
}
