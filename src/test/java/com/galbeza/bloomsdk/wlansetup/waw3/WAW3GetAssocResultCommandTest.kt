/*
 * Feeds WAW3GetAssocResultCommand.parseResponse an HTTP code and a fixed JSON body that differs
 * only in assoc.result, then reads success, code and response.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import com.galbeza.bloomsdk.wlansetup.waw3.WAW3GetAssocResultCommand.AssocResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** How the printer's association answer during Wi-Fi setup is read. */
class WAW3GetAssocResultCommandTest {
    private fun parse(code: Int, result: String) = WAW3GetAssocResultCommand().apply {
        parseResponse(code, """{"magicid":10,"success":true,"wait.time":3,"assoc.result":$result}""")
    }

    @Test
    fun knownResultsMapAndUnknownOnesAreFailures() {
        // Result 4 maps to a wrong password, yet the command succeeds because the body parsed.
        val wrongPassword = parse(200, "4")
        assertTrue(wrongPassword.success)
        assertEquals(AssocResult.FAIL_WRONG_PASSWORD, wrongPassword.response?.assocResult)
        assertEquals(3, wrongPassword.response?.waitTime)
        // 9 has no mapping and becomes FAIL_UNKNOWN, not a parse failure.
        assertEquals(AssocResult.FAIL_UNKNOWN, parse(200, "9").response?.assocResult)
    }

    @Test
    fun unreadableResultOrErrorStatusFailsTheCommand() {
        // A string where a number is expected fails the parse and leaves no response.
        val garbled = parse(200, "\"x\"")
        assertFalse(garbled.success)
        assertNull(garbled.response)

        // Status 500 fails the command even though its body would parse; the code is still kept.
        val refused = parse(500, "1")
        assertFalse(refused.success)
        assertEquals(500, refused.code)
        assertNull(refused.response)
    }
}
