/*
 * Groups small static helpers for arithmetic, hash folding and string building. Each returns a
 * value computed only from its arguments, except appendIntAndChar, which also writes into the
 * builder it is given. The kind passed to the constructor is only stored.
 */
package app.helpers

import androidx.fragment.app.Fragment

// String and hash helpers of an R8-merged class; its callback roles are library code and stay
// pending in MultiDispatcherLibrary.
class MultiDispatcher(@JvmField val kind: Int) {

    companion object {
        @JvmStatic
        fun mapRange(value: Float, start: Float, scale: Float, offset: Float): Float = (value - start) * scale + offset

        /**
         * Integer division truncates before the offset is added: scaleClampMin(10, 3, 4, 1, 9)
         * gives 30/4 = 7, plus 1 = 8, which is then raised to the minimum 9.
         */
        @JvmStatic
        fun scaleClampMin(value: Int, mult: Int, divisor: Int, offset: Int, min: Int): Int =
            Math.max(value * mult / divisor + offset, min)

        @JvmStatic
        fun combineStringHash(value: Int, multiplier: Int, other: String): Int =
            (other.hashCode() + value) * multiplier

        /**
         * Booleans hash to 1231 for true and 1237 for false, so combineBooleanHash(0, 31, true) =
         * 1231 * 31 = 38161.
         */
        @JvmStatic
        fun combineBooleanHash(value: Int, multiplier: Int, other: Boolean): Int =
            (other.hashCode() + value) * multiplier


        @JvmStatic
        fun concatIntBetween(value: Int, prefix: String, suffix: String?): String =
            StringBuilder(prefix).append(value).append(suffix).toString()

        @JvmStatic
        fun concatObject(value: Any?, prefix: String): String =
            StringBuilder(prefix).append(value).toString()

        @JvmStatic
        fun concatFragment(prefix: String, fragment: Fragment?, suffix: String?): String =
            StringBuilder(prefix).append(fragment).append(suffix).toString()

        /**
         * A null argument is written as the text null, so concatStrings(null, "x") gives "nullx";
         * the StringBuilder helpers do the same with null.
         */
        @JvmStatic
        fun concatStrings(first: String?, second: String?): String {
            return first + second
        }

        @JvmStatic
        fun concatThree(first: String, second: String?, third: String?): String {
            return StringBuilder(first).append(second).append(third).toString()
        }

        @JvmStatic
        fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

    }
}
