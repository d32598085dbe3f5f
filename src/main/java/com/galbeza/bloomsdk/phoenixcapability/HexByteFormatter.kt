/*
 * Formats one byte as two uppercase hex digits, e.g. -1 gives FF.
 */
package com.galbeza.bloomsdk.phoenixcapability

internal object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence = "%02X".format(value)
}
