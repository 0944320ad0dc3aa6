/*
 * Merges two LiveData sources into one pair, re-emitted when either changes, with the other's
 * latest value or null.
 */
package com.cs.biodyapp.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * LiveData handling two sources
 */
class PairLiveData<A, B>(
    first: LiveData<A>,
    second: LiveData<B>
) : MediatorLiveData<Pair<A?, B?>>() {
    init {
        addSource(first) { a -> value = a to second.value }
        addSource(second) { b -> value = first.value to b }
    }
}
