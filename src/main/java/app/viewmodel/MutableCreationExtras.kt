/*
 * Mutable extras that copy the entries of an initial set, empty by default, and allow writes by
 * typed key.
 */
package app.viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {

    init {
        this.extras.putAll(initialExtras.extras)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = extras[key] as T?

    operator fun <T> set(key: Key<T>, t: T) {
        extras.put(key, t)
    }
}
