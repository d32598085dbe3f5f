/*
 * Binary result carrying raw bytes; decode and toString read them as UTF-8 text, and a null date
 * becomes now.
 */
package com.galbeza.bloomsdk.capability

import java.util.Date

class DataMessage(id: String, val data: ByteArray, date: Date?, host: String) : BinaryResult(id, data, date ?: Date(), host) {
    companion object {
        fun decode(message: DataMessage) = message.data.toString(Charsets.UTF_8)
    }

    override fun toString() = decode(this)
}
