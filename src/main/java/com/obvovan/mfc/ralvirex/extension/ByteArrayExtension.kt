/*
 * Renders bytes as uppercase two-digit hex; the MAC form returns empty text unless there are
 * exactly six bytes.
 */
package com.obvovan.mfc.ralvirex.extension

fun ByteArray.toHexString() = joinToString("") { b ->
    "%02X".format(b)
}

fun ByteArray.toMacAddress() = if(this.size != 6) "" else joinToString(":") {
    "%02X".format(it)
}
