/*
 * Holds numeric constants for the device-capability config entries.
 */
package com.obvovan.mfc.ralvirex.model.data

object ConfigValues {
    internal const val deviceCapabilityManualUpdate: Int = 1
    internal const val deviceCapabilityCheckVer: Int = 3
}
