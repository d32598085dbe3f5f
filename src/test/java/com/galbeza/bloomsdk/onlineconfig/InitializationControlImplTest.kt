/*
 * Runs InitializationControlImpl's approval and registration steps against a PhoenixChannel fake
 * that logs every request and answers it by path from a fixed table. The await helper turns the
 * callback-style steps into a blocking call with a ten-second limit. NoWait lets the polling loop
 * in waitForApprove run with no real delay. The tests follow a granted approval into device-token
 * registration, a denied approval, and an approval nobody answers. A last test sends one PJL
 * inquiry through PhoenixClientImpl to a loopback HTTPS server.
 */
package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.PhoenixChannel
import com.galbeza.bloomsdk.phoenix.PhoenixClientImpl
import com.galbeza.bloomsdk.phoenix.PhoenixCommand
import com.galbeza.bloomsdk.phoenix.PhoenixCredentials
import com.galbeza.bloomsdk.phoenix.http.WebCommand
import com.galbeza.bloomsdk.phoenix.http.WebResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.ServiceHttps
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/** The printer-side online-config steps, against a printer that answers from a table of paths. */
@RunWith(RobolectricTestRunner::class)
class InitializationControlImplTest {
    /**
     * Paths are looked up with the phoenix/ prefix removed; any path missing from answers gets 404
     * with an empty body.
     */
    private class Printer(val answers: Map<String, Pair<Int, String>>) : PhoenixChannel {
        val seen = ArrayList<String>()
        private var credentials = PhoenixCredentials.DEFAULT_CREDENTIALS
        override fun execute(host: String, command: WebCommand): WebResult {
            val c = command as PhoenixCommand
            // Each log entry is the method, then /override method if there is one, then the path
            // and the approval token, for example "POST/DELETE phoenix/approval/job?job_id=J1
            // AT1", the form the assertions compare against.
            seen += "${c.method}${c.overrideMethod?.let { "/$it" } ?: ""} ${c.path} ${c.approvalToken}"
            val (code, body) = answers[c.path.removePrefix("phoenix/")] ?: (404 to "")
            return WebResult(code, body)
        }
        /**
         * Returns whatever credentials were last set, starting from the default ones.
         */
        override fun getChannel() = credentials
        override fun setChannel(phoenixCredential: PhoenixCredentials) { credentials = phoenixCredential }
    }

    /**
     * Runs a step with a callback that stores (ok, error) and releases the latch, and fails the
     * test if no callback arrives within 10 seconds; result is read only after the latch opens.
     */
    private fun InitializationControl.await(step: InitializationControl.((Boolean, Exception?) -> Unit) -> Unit): Pair<Boolean, Exception?> {
        val done = CountDownLatch(1)
        var result: Pair<Boolean, Exception?> = false to null
        step { ok, e -> result = ok to e; done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return result
    }

    /** Runs each coroutine step at once and lets no time pass in a delay; a wait past 1000 delays fails. */
    @OptIn(InternalCoroutinesApi::class)
    private class NoWait : CoroutineDispatcher(), Delay {
        var delays = 0
        /**
         * Running each block inline keeps the whole coroutine on the test thread inside
         * runBlocking.
         */
        override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
        override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
            // Counts delays and throws on the 1001st, so a loop that never ends fails the test
            // instead of hanging; each earlier delay resumes at once.
            check(++delays <= 1000) { "still waiting after 1000 delays" }
            continuation.resume(Unit)
        }
    }

    @Test
    fun approvalThenRegistrationFetchesTheDeviceToken() {
        // The token is issued as AT1 with status 2. The boc.status job J1 and the boc.device_token
        // job J2 are each polled to status 2 and deleted with 204. J2 lists resource R1, whose
        // body holds the device token.
        val printer = Printer(mapOf(
            "approval/token?application=online_functions" to (200 to """{"approval_token":"AT1","error_code":0}"""),
            "approval/token/status" to (200 to """{"status":"2"}"""),
            "approval/job?src=boc.status" to (200 to """{"status":0}"""),
            "approval/job?src=boc.status&value=2" to (200 to """{"error_code":0,"job_id":"J1"}"""),
            "approval/job/status?job_id=J1" to (200 to """{"status":2,"error_code":0}"""),
            "approval/job?job_id=J1" to (204 to ""),
            "approval/job?src=boc.device_token" to (200 to """{"error_code":0,"job_id":"J2"}"""),
            "approval/job/status?job_id=J2" to (200 to """{"status":2,"error_code":0,"resources":[{"id":"R1"}]}"""),
            "approval/job/resource?job_id=J2&resource_id=R1" to (200 to """{"token":"DEV-TOKEN"}"""),
            "approval/job?job_id=J2" to (204 to ""),
        ))
        val control = InitializationControlImpl("printer.local", printer)

        assertEquals(true to null, control.await { requestApprove(it) })
        assertEquals(InitializationState.APPROVED, control.state)
        assertEquals("AT1", control.approvalToken)

        // Registration sends the approval token AT1 on its calls, as the logged entries below
        // show.
        assertEquals(true to null, control.await { requestBOCRegistration(it) })
        assertEquals("DEV-TOKEN", control.deviceToken)
        assertTrue(printer.seen.contains("POST/PUT phoenix/approval/job?src=boc.status&value=2 AT1"))
        assertTrue(printer.seen.contains("POST/DELETE phoenix/approval/job?job_id=J1 AT1"))
        // Deleting job J2 is the last request, after its resource has been read.
        assertEquals("POST/DELETE phoenix/approval/job?job_id=J2 AT1", printer.seen.last())
    }

    @Test
    fun deniedApprovalDeletesTheTokenAndReturnsToReady() {
        // Token status 3 ends in a refusal; the DELETE on approval/token answers 200 with no body.
        val printer = Printer(mapOf(
            "approval/token?application=online_functions" to (200 to """{"approval_token":"AT2","error_code":0}"""),
            "approval/token/status" to (200 to """{"status":"3"}"""),
            "approval/token" to (200 to ""),
        ))
        val control = InitializationControlImpl("printer.local", printer)

        val (ok, error) = control.await { requestApprove(it) }
        assertEquals(false, ok)
        assertEquals(OnlineConfigApprovalException.Type.DENIED, (error as OnlineConfigApprovalException).type)
        // The issued token is deleted with that same token attached; then the state is back at
        // READY and approvalToken is empty.
        assertEquals("POST/DELETE phoenix/approval/token AT2", printer.seen.last())
        assertEquals(InitializationState.READY, control.state)
        assertEquals("", control.approvalToken)
    }

    @Test
    fun anApprovalNobodyAnswersEndsInTimeout() {
        // Status 1 is returned on every poll, so only the poll limit can end the wait.
        val printer = Printer(mapOf("approval/token/status" to (200 to """{"status":"1"}""")))
        val control = InitializationControlImpl("printer.local", printer)

        // With NoWait each pause between polls is free; runCatching captures the timeout exception
        // so its type can be checked.
        val error = runCatching { runBlocking(NoWait()) { control.waitForApprove("AT3") } }.exceptionOrNull()
        assertEquals(OnlineConfigApprovalException.Type.TIMEOUT, (error as? OnlineConfigApprovalException)?.type)
        // 300 polls a second apart: the person at the printer had 5 minutes.
        assertEquals(300, printer.seen.size)
    }

    @Test
    fun theModelCodeInquiryReachesThePrinterAsThePostsBody() {
        // Binding port 0 gets a free port; the socket is closed again so ServiceHttps can bind
        // that port.
        val port = ServerSocket(0).use { it.localPort }
        var got = ""
        // The handler records the method, path, Content-Type header and body in got, then answers
        // 200 with an empty body.
        ServiceHttps.start(port, "test.pjl.base") { got = "${it.method} ${it.path} ${it.header("Content-Type")}\n${String(it.body)}"; it.send(200, "text/plain", ByteArray(0)) }

        // The request is built with an empty argument and cast through Any to WebCommand for
        // execute.
        PhoenixClientImpl(null).execute("127.0.0.1:$port", InquireModelCodeRequest("") as Any as WebCommand)
        // Expected: a POST to phoenix/pjl with an octet-stream content type, and a body with the
        // INQUIRE BRMODELCODE line between two escape sequences.
        assertEquals("POST phoenix/pjl application/octet-stream; charset=utf-8\n\u001b%-12345X@PJL\n@PJL INQUIRE BRMODELCODE\n\u001b%-12345X\n", got)
    }
}
