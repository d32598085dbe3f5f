/*
 * Input trays, each paired with a name string.
 */
package com.galbeza.bloomsdk.print.caps

enum class PrintInputTray(val brName: String) {
    UNDEFINED("UNDEFINED"),
    AUTO("AUTO"),
    MP("MP TRAY"),
    T1("TRAY1"),
    T2("TRAY2"),
    T3("TRAY3"),
    T4("TRAY4"),
    T5("TRAY5");
    companion object {
        /**
         * Exact, case-sensitive match, so "tray1" returns UNDEFINED.
         */
        fun fromBrName(brName: String): PrintInputTray {
            return values().find { (brName == it.brName) } ?: UNDEFINED
        }
    }
}
