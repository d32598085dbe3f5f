/*
 * Reads a Device Information record. After checking for a well-known Di record, parse takes the
 * ID, a version byte, a count byte and that many attributes, each a type byte followed by its
 * value. Only vendor and model names are stored, in a SparseArray keyed by type, and the getters
 * read them back.
 */
package com.galbeza.bloomsdk.nfc

import android.nfc.FormatException
import android.nfc.NdefRecord
import android.util.SparseArray
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Device Information Record
 */
class NdefDiRecord: NdefBase() {
    companion object {
        const val type = "Di"

        const val attributeTypeVendorName = 0x01
        const val attributeTypeModelName = 0x02

        fun parse(record: NdefRecord): NdefDiRecord {
            if (NdefRecord.TNF_WELL_KNOWN == record.tnf &&
                type == NdefUty.stringOf(record.type)
            ) {
                return NdefDiRecord().apply {
                    // id
                    id = NdefUty.stringOf(record.id)
                    val b = ByteBuffer.wrap(record.payload).order(ByteOrder.BIG_ENDIAN)
                    // version 1 byte
                    version = NdefUty.get(b).toInt()
                    // Device information count 1 byte
                    val diCount = NdefUty.get(b).toInt()
                    for (i in 0 until diCount) {
                        val t = NdefUty.get(b)
                        // The value is read before the type is checked, so an unknown type is
                        // consumed and dropped while the next attribute still starts in the right
                        // place.
                        val v = NdefUty.getBLV(b)
                        when(t) {
                            // A repeated type replaces the earlier value.
                            attributeTypeVendorName.toByte() -> _deviceInfo.put(t.toInt(), NdefUty.stringOf(v))
                            attributeTypeModelName.toByte() -> _deviceInfo.put(t.toInt(), NdefUty.stringOf(v))
                        }
                    }
                }
            }
            throw FormatException("Not a device information record")
        }
    }

    /**
     * Record version
     */
    var version = 0x00
        private set

    /**
     * Device information. Vendor name
     */
    private val _deviceInfo = SparseArray<String>()
    /**
     * Returns an empty string when no vendor name attribute was read.
     */
    val vendorName: String get() = _deviceInfo[attributeTypeVendorName, ""]

    /**
     * Device information. Model name
     */
    val modelName: String get() = _deviceInfo[attributeTypeModelName, ""]
}
