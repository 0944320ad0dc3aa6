/*
 * Kotlin Random backed by a separate java.util.Random for each thread. Each access to impl fetches
 * the calling thread's instance, which RandomHolder creates on that thread's first use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.random

import java.util.Random
import kotlin.random.AbstractPlatformRandom

class ThreadLocalPlatformRandom : AbstractPlatformRandom() {

    private val implStorage = RandomHolder()

    override val impl: Random
        get() = implStorage.get()

    private class RandomHolder: ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

}
