package app.errors3

import org.junit.Assert.assertEquals
import org.junit.Test

/** The error-dialog handlers are keyed by this text, so its form decides which dialog is shown. */
class ErrorCodeTest {
    @Test
    fun formatsAsUpperHexWithPrefixAndDash() {
        assertEquals("AS0104-00000001", ErrorCode(0x01, 0x04, 1).toString())
        assertEquals("AS0E01-000003E7", ErrorCode(0x0E, 0x01, 999).toString())
    }

    @Test
    fun negativeBytesAndSerialKeepTwoDigitsEach() {
        assertEquals("ASFF80-FFFFFFFF", ErrorCode(-1, -128, -1).toString())
    }
}
