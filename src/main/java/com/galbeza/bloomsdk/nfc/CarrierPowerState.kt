/*
 * Names the carrier power state codes read from an alternative carrier record, and valueOf(Int)
 * falls back to UNKNOWN.
 */
package com.galbeza.bloomsdk.nfc

/**
 * Carrier Power State values
 */
enum class CarrierPowerState(val value: Int) {
    UNKNOWN(-1),
    INACTIVE(0),
    ACTIVE(1),
    ACTIVATING(2);

    companion object {
        fun valueOf(value: Int): CarrierPowerState {
            for (r in CarrierPowerState.values()) {
                if (value == r.value) {
                    return r
                }
            }
            // For example, 3 gives UNKNOWN.
            return UNKNOWN
        }
    }
}
