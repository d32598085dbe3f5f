/*
 * Converts lengths between millimetres and inches using a fixed 25.4 mm per inch.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

enum class SizeUnit {
    Mm,
    Inch;

    companion object {
        private const val inch2Mm: Float = 25.4F

        fun toInch(mm: Float): Float = mm / inch2Mm

        fun toMm(inch: Float): Float = inch * inch2Mm
    }
}
