package app.viewmodel

/**
 * A key-value mapping holding extra information.
 */
abstract class CreationExtras {

    /**
     * Kept in the base class so MutableCreationExtras can copy another instance's entries.
     */
    val extras = mutableMapOf<Key<*>, Any?>()

    /**
     * Key for indexing values inside [CreationExtras]
     * @param T the type of the instance or the instance that may be available in the creation
     * extras
     */
    interface Key<T>

    /**
     * Get the value of the key. Return value may be nullable
     */
    abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Empty creation extras object
     */
    object Empty : CreationExtras() {
        // Always null, whatever entries the extras map holds.
        override fun <T> get(key: Key<T>): T? = null
    }
}
