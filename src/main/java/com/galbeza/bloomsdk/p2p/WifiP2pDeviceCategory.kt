/*
 * Maps a numeric device category to a constant that states whether it can print and scan.
 */
package com.galbeza.bloomsdk.p2p

enum class WifiP2pDeviceCategory(private val value: Int) {
    PRINTER(1) {
        override val supportPrinting = true
        override val supportScanning = false
    },
    SCANNER(2) {
        override val supportPrinting = false
        override val supportScanning = true
    },
    FAX(3) {
        override val supportPrinting = false
        override val supportScanning = false
    },
    COPIER(4) {
        override val supportPrinting = true
        override val supportScanning = true
    },
    MFC(5) {
        override val supportPrinting = true
        override val supportScanning = true
    },
    UNKNOWN(-1) {
        override val supportPrinting = false
        override val supportScanning = false
    };

    abstract val supportPrinting: Boolean
    abstract val supportScanning: Boolean

    companion object {
        /**
         * Linear search over the constants. Any unmatched number falls back to UNKNOWN, so 4 gives
         * COPIER (prints and scans) and 7 gives UNKNOWN (neither).
         */
        fun fromValue(v: Int): WifiP2pDeviceCategory {
            return values().find { it.value == v } ?: UNKNOWN
        }
    }
}
