// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm), which no registry serves: only what the app calls.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** A LiveData for events: an observer that starts observing is not handed the value posted before. */
class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    fun observeInFragment(fragment: Fragment, observer: Observer<T>) {
        val start = version
        observe(fragment.viewLifecycleOwner) { if (version > start) observer.onChanged(it) }
    }
}
