/*
 * Maps output bin names to constants. fromBrName does an exact, case-sensitive match on mibName
 * and returns UNDEFINED when no name matches.
 */
package com.galbeza.bloomsdk.print.caps

enum class PrintOutputBin(val mibName: String) {
    UNDEFINED("UNDEFINED"),
    AUTO("auto"),
    STANDARD("tray-1"),
    MB1("mailbox-1"),
    MB2("mailbox-2"),
    MB3("mailbox-3"),
    MB4("mailbox-4"),
    MB5("mailbox-5"),
    MX_STACKER("MX Stacker"),
    MX_SORTER("MX Sorter")
    ;

    companion object {
        fun fromBrName(mibName: String): PrintOutputBin {
            return values().find { it.mibName == mibName } ?: UNDEFINED
        }
    }
}
