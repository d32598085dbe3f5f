package com.galbeza.bloomsdk.initialinstallation

/**
 * Which cartridges the quick-start guide asks to shake; value is the code the device reports
 * (OID ...5.5.102.0).
 */
enum class CtgShakeType(val value: Int) {
    NO(0),
    ALL(1),
    BK(2),
    CL(3)
}
