/*
 * Reads an Alternative Carrier record's payload in order: one power-state byte, the carrier data
 * reference, a one-byte count, then that many auxiliary data references.
 */
package com.galbeza.bloomsdk.nfc

import android.nfc.FormatException
import android.nfc.NdefRecord
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Alternative Carrier Record
 */
class NdefAcRecord {
    companion object {
        const val type = "ac"

        /**
         * Throws FormatException unless the record is well-known with type ac, and the properties
         * are set only here.
         */
        fun parse(record: NdefRecord): NdefAcRecord {
            if (NdefRecord.TNF_WELL_KNOWN == record.tnf &&
                type == NdefUty.stringOf(record.type)
            ) {
                return NdefAcRecord().apply {
                    val b = ByteBuffer.wrap(record.payload).order(ByteOrder.BIG_ENDIAN)
                    // Carrier Power State 1 byte
                    acHeader = CarrierPowerState.valueOf(NdefUty.get(b).toInt())
                    // Carrier Data Reference
                    cdr = NdefUty.stringOf(NdefUty.getBLV(b))
                    // Auxiliary Data Reference Count 1 byte
                    val refCount = NdefUty.get(b).toInt()
                    // A count of 0 leaves adrs empty, and each reference is read in sequence from
                    // where the previous one ended.
                    for (i in 0 until refCount) {
                        _adrs.add(NdefUty.stringOf(NdefUty.getBLV(b)))
                    }
                }
            }
            throw FormatException("Not a alternative carrier record")
        }
    }

    /**
     * Carrier Power State, see [CarrierPowerState].
     */
    var acHeader = CarrierPowerState.UNKNOWN
        private set

    /**
     * Carrier Data Reference
     */
    var cdr = ""
        private set

    /**
     * Auxiliary Data Reference
     */
    private var _adrs = mutableListOf<String>()
    /**
     * Returns a new list each time, so callers cannot change the stored references.
     */
    val adrs: List<String> get() = _adrs.toList()
}
