/*
 * Small standalone extension helpers: combining two LiveData sources into pairs, comparing boolean
 * lists, reaching a fragment's grandparent, turning counts into threshold flags, and collecting
 * the indices of true flags.
 */
package app.calendar

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// LiveData zip
fun<A, B> LiveData<A>.zipLiveData(other: LiveData<B>): LiveData<Pair<A, B>> {
    return MediatorLiveData<Pair<A, B>>().also { d ->
        d.addSource(this) { v -> d.value = Pair(v, other.value as B) }
        d.addSource(other) { v -> d.value = Pair(this.value as A, v) }
    }
}

fun List<Boolean>.equalBooleans(other: List<Boolean>): Boolean {
    // Only this list's length is walked; elements of other beyond it are not compared.
    for ((i, choice) in this.withIndex()) {
        if (other[i] != choice) return false
    }
    return true
}

fun Fragment.getGrandparentFragment(): Fragment = requireParentFragment().requireParentFragment()

fun List<Int>.toThresholdFlags(threshold: Float, total: Int): List<Boolean> {
    val flags = mutableListOf<Boolean>()
    var total = total
    // A non-positive total becomes 1, so counts [2, 0] with total 0 and threshold 0.5 give [true,
    // false].
    if (total <= 0) { total = 1 }
    for (number in this) {
        val p = number.toFloat() / total
        // Strictly greater, so a share exactly equal to threshold yields false.
        val isOverThreshold = p > threshold
        flags.add(isOverThreshold)
    }
    return flags
}

fun List<Boolean>.trueIndices(): List<Int> {
    val indices = mutableListOf<Int>()
    for (i in 0 until size) {
        if (this[i]) indices.add(i)
    }
    return indices
}
