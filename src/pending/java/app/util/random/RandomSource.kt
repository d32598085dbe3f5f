/*
 * Routes every RandomDelegate call to ThreadLocalRandom.current(), so each thread draws from its
 * own generator.
 */
package app.util.random

import app.random.RandomDelegate
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomSource : RandomDelegate() {
    override fun delegate(): Random {
        return ThreadLocalRandom.current()
    }

    override fun nextDouble(bound: Double): Double = ThreadLocalRandom.current().nextDouble(bound)

    /**
     * bound is exclusive; ThreadLocalRandom throws IllegalArgumentException unless origin is less
     * than bound.
     */
    override fun nextInt(origin: Int, bound: Int): Int = ThreadLocalRandom.current().nextInt(origin, bound)

    override fun nextLong(bound: Long): Long = ThreadLocalRandom.current().nextLong(bound)

    override fun nextLong(origin: Long, bound: Long): Long = ThreadLocalRandom.current().nextLong(origin, bound)
}
