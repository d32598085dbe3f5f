/*
 * Adapts a java.util.Random, supplied by subclasses through delegate, to the Kotlin Random API by
 * forwarding each call, reading delegate anew every time.
 */
package app.random

import kotlin.random.Random

abstract class RandomDelegate() : Random() {

    abstract val delegate: java.util.Random

    /**
     * Keeps the top bitCount bits of one nextInt: for 8 it shifts right by 24 under an all-ones
     * mask, and for 0 the mask is 0, so the result is 0.
     */
    override fun nextBits(bitCount: Int): Int = delegate.nextInt().ushr(32 - bitCount) and (-bitCount shr 31)
    override fun nextBoolean(): Boolean = delegate.nextBoolean()
    override fun nextBytes(array: ByteArray): ByteArray {
        delegate.nextBytes(array)
        return array
    }
    override fun nextDouble(): Double = delegate.nextDouble()
    override fun nextFloat(): Float = delegate.nextFloat()
    override fun nextInt(): Int = delegate.nextInt()
    override fun nextLong(): Long = delegate.nextLong()
    override fun nextInt(bound: Int): Int = delegate.nextInt(bound)

}
