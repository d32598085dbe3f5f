/*
 * Maps supply colors to integer codes and names, falling back to UNKNOWN for unmatched input.
 */
package com.galbeza.bloomsdk.status

import java.util.Locale

enum class SuppliesColor(val rawValue: Int) {
    UNKNOWN(-1),
    BLACK(1),
    YELLOW(2),
    CYAN(3),
    MAGENTA(4);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): SuppliesColor {
            return values().firstOrNull { it.rawValue == value } ?: UNKNOWN
        }

        @JvmStatic
        fun fromString(value: String): SuppliesColor {
            // Compares constant names case-insensitively, so "cyan" or "CYAN" gives CYAN.
            return values().firstOrNull { it.toString().lowercase(Locale.US) == value.lowercase(Locale.US) } ?: UNKNOWN
        }
    }
}
