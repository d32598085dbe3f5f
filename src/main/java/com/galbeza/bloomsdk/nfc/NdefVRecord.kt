/*
 * Decodes a well-known record of type "V" into a version, a verb id, a verb type and a table of
 * service strings keyed by OUI. parse is the only place these fields are set, since their setters
 * are private.
 */
package com.galbeza.bloomsdk.nfc

import android.nfc.FormatException
import android.nfc.NdefRecord
import android.util.SparseArray
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NdefVRecord : NdefBase() {

    /**
     * Keyed by the OUI's value; if the payload repeats an OUI, the later string overwrites the
     * earlier one.
     */
    private var _serviceInfo = SparseArray<String>()

    var version = 0
        private set

    var verbId = VerbId.UNKNOWN
        private set

    var verbType = VerbType.UNKNOWN
        private set

    /**
     * Each getter returns an empty string when the payload had no entry for that OUI.
     */
    val wifiAllianceOui get() = _serviceInfo[Oui.WIFI_ALLIENCE.value, ""]
    val brOui get() = _serviceInfo[Oui.BROTHER.value, ""]
    val hpOui get() = _serviceInfo[Oui.HP.value, ""]

    companion object {
        const val type = "V"

        fun parse(record: NdefRecord) : NdefVRecord {
            if (1 != record.tnf.toInt() || NdefUty.stringOf(record.type) != type) {
                throw FormatException("Not a verb record")
            }

            val v = NdefVRecord()

            v.id = NdefUty.stringOf(record.id)

            // The payload holds the version, verb id, verb type and entry count, one byte each.
            // Each entry that follows is a four-byte OUI and an ASCII string with a two-byte
            // length prefix.
            val buffer = ByteBuffer.wrap(record.payload).order(ByteOrder.BIG_ENDIAN)

            v.version = NdefUty.get(buffer).toInt()

            v.verbId = VerbId.valueOf(NdefUty.get(buffer))
            v.verbType = VerbType.valueOf(NdefUty.get(buffer))

            val serviceInfoCount = NdefUty.get(buffer).toInt()

            for ( i in 0 until serviceInfoCount ) {
                val oui =  Oui.valueOf(NdefUty.getInt(buffer))
                val info = NdefUty.stringOf(NdefUty.getTLV(buffer), Charsets.US_ASCII)
                v._serviceInfo.put(oui.value, info)
            }

            return v
        }
    }
}
