package com.galbeza.bloomsdk.copy

import com.galbeza.bloomsdk.copy.job.CopyJobImpl
import com.galbeza.bloomsdk.copy.job.CopyJobListener
import com.galbeza.bloomsdk.copy.job.CopyState
import com.galbeza.bloomsdk.copy.job.ResumeType
import com.galbeza.bloomsdk.copy.serio.SerioClient
import com.galbeza.bloomsdk.copy.serio.SerioSessionImpl
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import options.IntOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.printer.StandInPrinter

/**
 * A copy job run through the Serio session against the stand-in printer: its SNMP agent on port 161 answers
 * the serial-number check, and its HTTPS service on port 443 answers the Serio requests (create the session,
 * register the IoCopy command, hand out events, take the next-page answer, delete the session).
 */
@RunWith(RobolectricTestRunner::class)
class CopyJobTest {
    private val printer = StandInPrinter.start()

    @Test
    fun aCopyJobRegistersItsOptionsAnswersTheNextPagePromptAndEndsReady() {
        // One page on the glass, none in the feeder.
        printer["copy.feeder.pages"] = "0"
        printer["copy.glass.pages"] = "1"
        val pages = printer.int("pages")
        val states = Collections.synchronizedList(mutableListOf<CopyState>())
        val errors = Collections.synchronizedList(mutableListOf<CopyException>())
        val listener = object : CopyJobListener {
            override fun onStatusChanged(job: CopyJobImpl) { states += job.state }
            override fun onError(job: CopyJobImpl, error: CopyException) { errors += error }
        }
        val container = ValueContainer().apply { values = arrayOf(IntOption("Copies", null, false, 2, false)) }
        val session = SerioSessionImpl("127.0.0.1", SerioClient(null), printer["serial"]!!, null)
        val job = CopyJobImpl(container, session).apply { this.listener = WeakReference(listener) }

        job.start()
        val until = System.currentTimeMillis() + 60_000
        while (job.state != CopyState.PAUSE_NEXT_PAGE && errors.isEmpty() && System.currentTimeMillis() < until) Thread.sleep(50)
        assertEquals(listOf(ResumeType.NEXT_PAGE_YES, ResumeType.NEXT_PAGE_NO), job.resumeTypes.toList())
        val (sessionId, commandId, operation) = Triple(session.sessionId, session.lastMessageId, job.jobId)
        job.resume(ResumeType.NEXT_PAGE_NO)
        while (states.last() != CopyState.READY && errors.isEmpty() && System.currentTimeMillis() < until) Thread.sleep(50)

        assertEquals(emptyList<CopyException>(), errors)
        assertEquals(CopyState.READY, states.last())
        assertTrue(states.containsAll(listOf(CopyState.PREPARING, CopyState.PROGRESS, CopyState.PAUSE_NEXT_PAGE, CopyState.RESUMING)))
        // What the printer received in this session (path, body), and the two copies of the page it printed.
        val requests = File(printer.folder, "requests.log").readLines().map { it.split(" ", limit = 3) }
            .filter { Regex("session_id=$sessionId(&|$)").containsMatchIn(it[1]) }.map { it[1] to it[2] }
        val register = requests.first { it.first.contains("register_command") }
        assertEquals("/serio_smp/session/register_command?session_id=$sessionId", register.first)
        assertTrue(register.second, register.second.contains("<IoCopy><Copies>2</Copies><JobStatusAckUrl>true</JobStatusAckUrl>"))
        val answer = requests.first { it.first.contains("register_subcommand") }
        assertEquals("/serio_smp/session/command/register_subcommand?session_id=$sessionId&command_id=$commandId", answer.first)
        assertTrue(answer.second, answer.second.contains("<IoContinue><UserChoice>2</UserChoice><OperationId>$operation</OperationId></IoContinue>"))
        assertEquals("/serio_smp/session/delete?session_id=$sessionId", requests.last().first)
        assertEquals(pages + 2, printer.int("pages"))
    }
}
