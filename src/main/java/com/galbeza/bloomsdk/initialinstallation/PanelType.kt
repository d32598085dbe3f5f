package com.galbeza.bloomsdk.initialinstallation

/**
 * Operation panel of the device, which picks the quick-start guide page; value is the code the
 * device reports (OID ...5.5.99.0). A code without an entry reads as UNKNOWN.
 */
enum class PanelType(val value: Int) {
    UNKNOWN(0),
    ONE_LINE(1),
    LED(2),
    TP27(3),
    TP35(4),
    TP43(5),
    ONE_POINT_EIGHT_CUR(6)
}
