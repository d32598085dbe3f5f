package com.galbeza.bloomsdk.nfc

/**
 * Base of NDEF records carrying a record ID.
 *
 * IL — ID Length, if IL bit is 0 in NDEF record header, the ID field will be omitted.
 * ID — ID Field; it contains an identifier to be used to refer to the NDEF Record. It MAY be empty.
 *
 */
abstract class NdefBase {
    /**
     * Record ID
     */
    var id = ""
        /**
         * Only subclasses assign this, from the record's ID field while parsing.
         */
        protected set
}
