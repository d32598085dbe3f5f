/*
 * A result message that holds a Long value; toString prints only the number, with no id, time or
 * host.
 */
package com.galbeza.bloomsdk.capability

import java.util.Date

class UnsignedIntegerResult(
    id: String,
    val value: Long,
    time: Date,
    host: String,
) : SimpleMessage(id, time, host) {
    override fun toString(): String {
        return value.toString()
    }
}
