/*
 * Collects typed NDEF records from an NFC intent, or an empty list when none are found. The
 * intent's NDEF messages extra is read first; if it is absent, the cached message of the intent's
 * tag is used instead. Only the first message is decoded. Each record is routed by TNF and type
 * name to the matching record class's parse. Records are kept in message order, and records with
 * types the code does not match are dropped.
 */
package com.galbeza.bloomsdk.nfc

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Parcelable
import java.net.UnknownHostException

class NdefManager {
    companion object {
        /**
         * Parser exceptions are not caught here, for example an address error from the network
         * identity parser. They end the whole call, and the records already gathered are discarded
         * with it.
         */
        @Throws(UnknownHostException::class)
        fun parse(intent: Intent): List<NdefBase> {
            val result = ArrayList<NdefBase>()
            var rawMsgs =
                intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            if (null == rawMsgs)
                // When only the tag extra is present, the message cached by the Ndef tech at
                // discovery is wrapped as a one-element array so that the same path below handles
                // it. A tag without Ndef support or without a cached message leaves rawMsgs null,
                // so an empty list is returned.
                rawMsgs = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
                    ?.let { Ndef.get(it)?.cachedNdefMessage }?.let { arrayOf<Parcelable>(it) }
            if (null != rawMsgs) {
                val len = rawMsgs.size
                if (0 != len) {
                    // Any messages after the first in the array are ignored.
                    val ndefMsg = rawMsgs[0]
                    // Elements that are not NdefMessage instances are skipped without an error.
                    if (ndefMsg is NdefMessage) {
                        val records = ndefMsg.records
                        for (record in records)
                            // Dispatch is on TNF first and then on the type string. The result can
                            // hold fewer entries than the message has records, because other TNFs
                            // and unlisted types add nothing.
                            when (record.tnf) {
                                NdefRecord.TNF_WELL_KNOWN -> {
                                    when (NdefUty.stringOf(record.type)) {
                                        // Network Identity Record
                                        NdefNiRecord.type -> result.add(
                                            NdefNiRecord.parse(
                                                record
                                            )
                                        )
                                        // Version Record
                                        NdefVRecord.type -> result.add(
                                            NdefVRecord.parse(
                                                record
                                            )
                                        )
                                        // Handover select
                                        NdefHsRecord.type -> result.add(
                                            NdefHsRecord.parse(
                                                record
                                            )
                                        )
                                        // Device information Record
                                        NdefDiRecord.type -> result.add(
                                            NdefDiRecord.parse(
                                                record
                                            )
                                        )
                                        // Collision resolution record
                                        NdefCcRecord.type -> result.add(
                                            NdefCcRecord.parse(
                                                record
                                            )
                                        )
                                        // WPS record
                                        NdefWpRecord.typeCompatible, NdefWpRecord.type ->
                                            NdefWpRecord.parse(record)?.let { result.add(it) }
                                    }
                                }
                                // A WPS record is accepted under both well-known and MIME media
                                // TNF, with either of its two type names. Its parser result is
                                // nullable and is added only when it is not null.
                                NdefRecord.TNF_MIME_MEDIA -> when (NdefUty.stringOf(record.type)) {
                                    // WPS record
                                    NdefWpRecord.typeCompatible, NdefWpRecord.type ->
                                        NdefWpRecord.parse(record)?.let { result.add(it) }
                                }
                                // External type records
                                NdefRecord.TNF_EXTERNAL_TYPE -> {
                                    when (NdefUty.stringOf(record.type)) {
                                        // NdefAaRecord
                                        NdefAaRecord.type -> result.add(
                                            NdefAaRecord.parse(
                                                record
                                            )
                                        )
                                        // NdefNaRecord
                                        NdefNaRecord.type -> result.add(
                                            NdefNaRecord.parse(
                                                record
                                            )
                                        )
                                    }
                                }
                            }
                    }
                }
            }
            // A copy is returned, so callers cannot change the working ArrayList.
            return result.toList()
        }
    }
}
