/*
 * A result message that carries only its id, time and host, and prints as Unknown.
 */
package com.galbeza.bloomsdk.capability

import java.util.Date

class UnknownResult(
    id: String,
    time: Date,
    host: String,
) : SimpleMessage(id, time, host) {
    override fun toString(): String {
        return "Unknown"
    }
}
