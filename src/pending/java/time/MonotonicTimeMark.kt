/*
 * Computes how much time has passed since a mark taken on a monotonic nanosecond clock and returns
 * the result as a packed Long duration. A saturated mark yields the negated infinite duration, and
 * a difference that fits in a Long is converted in one step. A difference that overflows is split
 * into whole-millisecond and sub-millisecond parts, which are converted separately and then added.
 * Packed durations keep the value shifted left by one bit.
 */
package time

import durations.DurationBuilders
import kotlin.time.DurationUnit
import timeunits.UnitConverter

class MonotonicTimeMark {
    companion object {

        @JvmStatic
        fun elapsedSince(markedNow: Long): Long {
            // The current reading is measured from MonotonicClock.startNanos, the same origin the
            // subtraction assumes for markedNow.
            val durationNow = System.nanoTime() - MonotonicClock.startNanos
            val unit = DurationUnit.NANOSECONDS
            // A saturated reading stands for an infinite offset; the result is its negation
            if (((markedNow - 1L) or 1L) == Long.MAX_VALUE) {
                // The test matches exactly Long.MAX_VALUE and Long.MIN_VALUE, since MIN_VALUE - 1
                // wraps to MAX_VALUE; the sign of the mark picks which infinity to negate.
                val infinite = if (markedNow < 0L) DurationValues.NEG_INFINITE else DurationValues.INFINITE
                // Negates the shifted magnitude and restores the unit bit, so a mark of
                // Long.MAX_VALUE gives the negative infinite duration.
                return ((-(infinite shr 1)) shl 1) + (infinite.toInt() and 1)
            }
            val difference = durationNow - markedNow
            // The plain subtraction overflowed
            if (((difference xor durationNow) and (difference xor markedNow).inv()) < 0L) {
                val millisUnit = DurationUnit.MILLISECONDS
                if (unit < millisUnit) {
                    // Subtract whole milliseconds and the remainders separately, then add both durations
                    val unitsPerMilli = UnitConverter.convert(1L, millisUnit, unit)
                    val millisDiff = durationNow / unitsPerMilli - markedNow / unitsPerMilli
                    // Each remainder keeps the sign of its dividend and lies within ±999,999, so
                    // their difference cannot overflow.
                    val remainderDiff = durationNow % unitsPerMilli - markedNow % unitsPerMilli
                    val millisDuration = DurationBuilders.toDuration(millisDiff, millisUnit)
                    val remainderDuration = DurationBuilders.toDuration(remainderDiff, unit)
                    if (DurationValues.isInfinite(millisDuration)) {
                        // Infinities of opposite sign have different sign bits, so their XOR is
                        // negative.
                        if (DurationValues.isInfinite(remainderDuration) && (remainderDuration xor millisDuration) < 0L) {
                            throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                        }
                        return millisDuration
                    }
                    if (DurationValues.isInfinite(remainderDuration)) {
                        return remainderDuration
                    }
                    // The lowest bit tells whether a value is kept in nanoseconds (0) or milliseconds (1)
                    val unitBit = millisDuration.toInt() and 1
                    if (unitBit == (remainderDuration.toInt() and 1)) {
                        // When both parts share a unit, their unshifted magnitudes are added
                        // directly.
                        val sum = (millisDuration shr 1) + (remainderDuration shr 1)
                        if (unitBit == 0) {
                            // Nanosecond sums inside this range are repacked as nanoseconds;
                            // larger ones are reduced to whole milliseconds.
                            if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                                return sum shl 1
                            }
                            return DurationBuilders.fromMillis(sum / 1000000)
                        }
                        // A small millisecond sum is turned back into nanoseconds by multiplying
                        // by 1,000,000 and repacked with unit bit 0.
                        if (-4611686018426L <= sum && sum < 4611686018427L) {
                            return (sum * 1000000) shl 1
                        }
                        return DurationBuilders.fromMillis(kotlin.ranges.b_2.O(sum))
                    }
                    if (unitBit == 1) {
                        // With mixed units, the part held in milliseconds is always passed to
                        // addMixedRanges first.
                        return DurationValues.addMixedRanges(millisDuration shr 1, remainderDuration shr 1)
                    }
                    return DurationValues.addMixedRanges(remainderDuration shr 1, millisDuration shr 1)
                }
                val infinite = if (difference < 0L) DurationValues.NEG_INFINITE else DurationValues.INFINITE
                return ((-(infinite shr 1)) shl 1) + (infinite.toInt() and 1)
            }
            // Without overflow, the nanosecond difference is converted directly.
            return DurationBuilders.toDuration(difference, unit)
        }
    }


}
