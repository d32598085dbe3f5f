package app.errors3

import app.functions.LambdaDispatcher
import arrays.ArrayUtils
import java.nio.ByteBuffer

class ErrorCode(
    val major: Byte, val minor: Byte, val serial: Int,
) {
    override fun toString(): String {
        val packed = byteArrayOf(major, minor)
        val code = ArrayUtils.formatBytes(packed, "", LambdaDispatcher(3), 0x1E)

        // ByteBuffer writes big-endian by default, so the serial always yields four bytes, most
        // significant first.
        val sn = ByteBuffer.allocate(4).putInt(serial).array()
        val number = ArrayUtils.formatBytes(sn, "", LambdaDispatcher(3), 0x1E)

        return "AS" + code + "-" + number
    }
}
