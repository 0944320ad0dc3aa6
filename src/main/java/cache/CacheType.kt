/*
 * Names three cache strategies; the companion holds HASH_MAP as a private default.
 */
package cache

enum class CacheType {
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;

    companion object {
        private val DEFAULT = HASH_MAP
    }
}
