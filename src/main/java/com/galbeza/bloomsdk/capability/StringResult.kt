package com.galbeza.bloomsdk.capability

import java.util.Date

/**
 * Represents a successful string result.
 *
 * @property value The printable string of the result.
 * @property raw The raw array of the result.
 */
class StringResult(
    id: String,
    val value: String,
    val raw: ByteArray?,
    time: Date,
    host: String,
) : SimpleMessage(id, time, host) {
    /**
     * Prints the decoded string, not raw; raw may be null.
     */
    override fun toString(): String {
        return value
    }
}
