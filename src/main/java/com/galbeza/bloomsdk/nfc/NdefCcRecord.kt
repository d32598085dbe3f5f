/*
 * Recognises a Connected Carrier record. parse accepts a well-known record of type Cc, keeps only
 * its ID and never reads the payload.
 */
package com.galbeza.bloomsdk.nfc

import android.nfc.FormatException
import android.nfc.NdefRecord

/**
 * Connected Carrier Record
 */
class NdefCcRecord : NdefBase() {
    companion object {
        const val type = "Cc"

        /**
         * These are candidate ID strings, but parse stores the ID without comparing it to them.
         */
        const val idLan = "0"
        const val idWlan = "1"
        const val idWiFiDirect = "2"

        fun parse(record: NdefRecord): NdefCcRecord {
            if (NdefRecord.TNF_WELL_KNOWN == record.tnf &&
                type == NdefUty.stringOf(record.type)
            ) {
                return NdefCcRecord().apply {
                    // id
                    id = NdefUty.stringOf(record.id)
                }
            }
            throw FormatException("Not a connected carrier record")
        }
    }

}
