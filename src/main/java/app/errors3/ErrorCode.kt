/*
 * Renders as AS, two hex digits each for major and minor (negative bytes wrap, so -1 gives FF), a
 * dash, then eight hex digits of serial: 1, 42, 5 gives AS012A-00000005.
 */
package app.errors3

import java.nio.ByteBuffer

class ErrorCode(
    val major: Byte, val minor: Byte, val serial: Int,
) {
    override fun toString(): String {
        val packed = byteArrayOf(major, minor)
        val code = packed.joinToString("") { "%02X".format(it) }

        val sn = ByteBuffer.allocate(4).putInt(serial).array()
        val number = sn.joinToString("") { "%02X".format(it) }

        return "AS" + code + "-" + number
    }
}
