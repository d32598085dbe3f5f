/*
 * Gives each calling thread its own java.util.Random, created on first use and served through
 * delegate.
 */
package app.random

import java.util.Random

class ThreadLocalRandomSource : RandomDelegate() {
    @JvmField
    val storage: ThreadLocal<Random> = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val delegate: Random
        get() = storage.get()
}
