/*
 * Identifies an error by function ID, location ID and an integer value, and renders it as six
 * bytes or as an "AS"-prefixed hex code.
 */
package com.obvovan.mfc.ralvirex.model.error

import com.obvovan.mfc.ralvirex.extension.toHexString

import java.nio.ByteBuffer

class ErrorCode(
    val functionId: Byte,
    val locationId: Byte,
    val value: Int
) {
    /**
     * Big-endian layout: byte 0 is the function, byte 1 the location, and bytes 2 to 5 the value.
     */
    fun binary() = ByteBuffer.allocate(6)
        .put(functionId).put(locationId).putInt(value).array()

    override fun toString(): String {
        val fl = ByteBuffer.allocate(2).put(functionId).put(locationId).array().toHexString()
        val v = ByteBuffer.allocate(4).putInt(value).array().toHexString()
        return "AS$fl-$v"
    }
}
