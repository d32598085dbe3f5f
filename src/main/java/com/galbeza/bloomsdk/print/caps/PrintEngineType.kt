/*
 * Printer engine kinds, each tied to a numeric code.
 */
package com.galbeza.bloomsdk.print.caps

enum class PrintEngineType (val value: Int){
    UNKNOWN(2),
    LED(3),
    LASER(4),
    INKJET(12),
    THERMAL(17),
    UNDEFINED(-1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): PrintEngineType {
            for (engineType in values()) {
                if (engineType.value == value) {
                    return engineType
                }
            }
            return UNDEFINED
        }
    }
}
