/*
 * Reads an Android Application Record. parse accepts only an external-type record of type
 * android.com:pkg and takes its whole payload as the package name.
 */
package com.galbeza.bloomsdk.nfc

import android.nfc.FormatException
import android.nfc.NdefRecord

/**
 * Android Application Record
 */
class NdefAaRecord : NdefBase() {
    /**
     * Android application package name
     */
    var packageName = ""
        private set

    companion object {
        const val type = "android.com:pkg"

        fun parse(record: NdefRecord): NdefAaRecord {
            if (NdefRecord.TNF_EXTERNAL_TYPE == record.tnf &&
                type == NdefUty.stringOf(record.type)
            ) {
                // id is not set here, so it keeps the default from NdefBase.
                return NdefAaRecord().apply {
                    packageName = NdefUty.stringOf(record.payload)
                }
            }
            throw FormatException("Not a android application record")
        }
    }
}
