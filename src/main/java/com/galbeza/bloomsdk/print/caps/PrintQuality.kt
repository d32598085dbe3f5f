/*
 * Maps print quality levels to integer ids, returning UNDEFINED for any id it does not know.
 */
package com.galbeza.bloomsdk.print.caps

enum class PrintQuality(val id:Int) {
    FINE(2),
    NORMAL(1),
    ECO(3),
    UNDEFINED(-1);

    companion object{
        @JvmStatic
        fun fromValue(value:Int): PrintQuality {
            return values().find { it.id == value } ?: UNDEFINED
        }
    }
}
