/*
 * Holds a raw byte payload and renders it as text in a chosen charset or as hex.
 */
package com.galbeza.bloomsdk.capability

import java.nio.charset.Charset
import java.util.Date

open class BinaryResult(id: String, val value: ByteArray, time: Date, host: String) : SimpleMessage(id, time, host) {
    override fun toString(): String = asString()
    fun asString(charset: Charset = Charsets.UTF_8): String = String(value, charset)
    /**
     * Each byte becomes two uppercase hex digits with no separator.
     */
    fun asHexString(): String = value.joinToString("") { "%02X".format(it) }
}
