/*
 * Maps numeric orientation codes to Portrait or Landscape.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

enum class ExcelOrientation (val value: Int) {
    Portrait(1),
    Landscape(2);

    companion object {
        /**
         * Finds the entry by a linear search of the codes, so valueOf(2) gives Landscape, while an
         * unknown code such as 0 or 3 gives Portrait instead of throwing.
         */
        fun valueOf(value: Int) : ExcelOrientation {
            return ExcelOrientation.values().firstOrNull { it.value == value }
                ?: ExcelOrientation.Portrait
        }
    }
}
