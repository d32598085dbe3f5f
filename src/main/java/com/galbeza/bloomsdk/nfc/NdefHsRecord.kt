/*
 * Reads a Handover Select record. parse checks for a well-known Hs record and takes a one-byte
 * version. If bytes remain, it splits the rest into inner records and keeps only the alternative
 * carrier records.
 */
package com.galbeza.bloomsdk.nfc

import android.nfc.FormatException
import android.nfc.NdefRecord
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

/**
 * Handover Select Record
 */
class NdefHsRecord : NdefBase() {
    companion object {
        const val type = "Hs"

        fun parse(record: NdefRecord): NdefHsRecord {
            if (NdefRecord.TNF_WELL_KNOWN == record.tnf &&
                type == NdefUty.stringOf(record.type)
            ) {
                return NdefHsRecord().apply {
                    val b = ByteBuffer.wrap(record.payload).order(ByteOrder.BIG_ENDIAN)
                    // version 1 byte
                    version = NdefUty.get(b).toInt()
                    // check has inner records?
                    if (b.hasRemaining()) {
                        val records = NdefUty.getInnerRecords(b)
                        for (i in records) {
                            // Inner records of other kinds are skipped, and ac records keep their
                            // order. The type here is decoded with Charset.defaultCharset() passed
                            // explicitly.
                            if (NdefRecord.TNF_WELL_KNOWN == i.tnf &&
                                NdefAcRecord.type == NdefUty.stringOf(i.type, Charset.defaultCharset())
                            ) {
                                acRecords.add(NdefAcRecord.parse(i))
                            }
                        }
                    }
                }
            }
            throw FormatException("Not a handover select record")
        }
    }

    var version = 0x00
        private set

    /**
     * list of AC(Alternative Carrier) record, if not empty
     */
    var acRecords = mutableListOf<NdefAcRecord>()
        private set
}
