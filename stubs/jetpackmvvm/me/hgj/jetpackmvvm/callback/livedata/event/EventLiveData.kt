// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm), which no registry serves: only what the app calls.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** A LiveData for events: an observer that starts observing is not handed the value set before. */
class EventLiveData<T> : MutableLiveData<T>() {

    fun observeInFragment(fragment: Fragment, observer: Observer<T>) {
        var stale = isInitialized
        observe(fragment.viewLifecycleOwner) { if (stale) stale = false else observer.onChanged(it) }
    }
}
