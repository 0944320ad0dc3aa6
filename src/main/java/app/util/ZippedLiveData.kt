package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Zips elements from two live data with <a> and <b>
 */
class ZippedLiveData<A, B>(first: LiveData<A>, second: LiveData<B>) :
    MediatorLiveData<Pair<A?, B?>>() {

    /**
     * Each source emits a pair with the other's latest value, which stays null until that source
     * has one.
     */
    init {
        addSource(first) { a -> setValue(a to second.value) }
        addSource(second) { b -> setValue(first.value to b) }
    }
}
