package com.galbeza.bloomsdk.nfc

import android.nfc.FormatException
import android.nfc.NdefRecord
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * NFC application record.
 *
 * Payload: major version byte, minor version byte, then entries made of a
 * 2-byte type and, for the supported NFC application entry, a 2-byte length
 * followed by a 4-byte bit mask of supported functions and status flags.
 */
class NdefNaRecord : NdefBase() {

    /**
     * Funcs and status are both filled from the same bit mask, and each parsed application entry
     * appends to them.
     */
    private val _funcs = mutableListOf<NfcFunc>()
    private val _status = mutableListOf<NfcStatus>()
    var supportedNfcApplication: Int = 0
        private set

    var majorVersion: Int = 0
        private set
    var minorVersion: Int = 0
        private set


    /**
     * Getters hand out copies, so the backing lists change only during parse.
     */
    val funcs
        get() = _funcs.toList()

    val status
        get() = _status.toList()

    companion object {
        // Static & Const
        const val type: String = "mfc.obvovan.com:nfc"
        private const val supportedNfcApplicationType: Int = 1

        fun parse(record: NdefRecord): NdefNaRecord {
            if (NdefRecord.TNF_EXTERNAL_TYPE == record.tnf)
                if (type == NdefUty.stringOf(record.type)) return NdefNaRecord().apply {
                    id = NdefUty.stringOf(record.id)
                    // Multi-byte fields are big-endian: a length field of bytes 00 04 reads as 4.
                    val buffer = ByteBuffer.wrap(record.payload).order(ByteOrder.BIG_ENDIAN)
                    majorVersion = NdefUty.get(buffer).toInt()
                    minorVersion = NdefUty.get(buffer).toInt()
                    // Entries of other types are skipped one type field at a time
                    while (buffer.hasRemaining()) {
                        val tt = NdefUty.getShort(buffer).toInt()
                        when (tt) {
                            supportedNfcApplicationType -> {
                                var ll = NdefUty.getShort(buffer).toInt()
                                // The length must be exactly 4, the size of the mask; any other
                                // value rejects the whole record.
                                if (4 == ll) {
                                    val feat = NdefUty.getInt(buffer)
                                    // A later entry of this type replaces the raw mask but appends
                                    // to funcs and status, so those lists can then hold
                                    // duplicates.
                                    supportedNfcApplication = feat
                                    for (f in NfcFunc.values()) if (0 != (f.mask and feat))
                                        _funcs.add(f)
                                    for (s in NfcStatus.values()) if (0 != (s.mask and feat))
                                        _status.add(s)
                                } else throw FormatException("Wrong Supported NFC Application length")
                            }
                        }
                    }
                }
            throw FormatException("Not a NFC application record")
        }
    }
}
