/*
 * Checks how PhoenixControlImpl.checkEWSPassword turns the printer's reply into an
 * AuthPasswordResult. Printer is a PhoenixClientImpl whose execute answers according to the
 * password held in its channel: an empty response list, a status body, a -1 code with no body, or
 * 401.
 */
package com.galbeza.bloomsdk.phoenix

import com.galbeza.bloomsdk.phoenix.http.WebCommand
import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.obvovan.mfc.ralvirex.model.status.AuthPasswordResult
import com.obvovan.mfc.ralvirex.model.status.StatusCallbackHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The administrator-password check against a printer that knows "s3cret" and still has its initial password "init". */
class PhoenixControlImplTest {
    /**
     * Each Printer is built with the same password that is then checked, so the reply depends on
     * that one string alone.
     */
    private class Printer(password: String) : PhoenixClientImpl(password, null) {
        override fun execute(host: String, e: WebCommand): WebResult = when (channel.password) {
            "s3cret" -> WebResult(200, """{"response":[]}""")
            "init" -> WebResult(200, """{"status":"5"}""")
            "down" -> WebResult(-1, "")
            else -> WebResult(401, "")
        }
    }

    /**
     * Runs the check to completion inside runBlocking and returns the result the callback stored,
     * or null if the callback never ran.
     */
    private fun check(password: String): AuthPasswordResult? {
        var answer: AuthPasswordResult? = null
        runBlocking {
            PhoenixControlImpl("printer.local", Printer(password))
                .checkEWSPassword(password, StatusCallbackHandler({ r: AuthPasswordResult -> answer = r }, 0))
        }
        return answer
    }

    @Test
    fun theAnswerFollowsThePrinter() {
        assertEquals(AuthPasswordResult.WRONG_PASSWORD, check("guess"))
        assertEquals(AuthPasswordResult.SUCCESS, check("s3cret"))
        assertEquals(AuthPasswordResult.INIT_PASS, check("init"))
        assertEquals(AuthPasswordResult.FAILURE, check("down"))
    }
}
