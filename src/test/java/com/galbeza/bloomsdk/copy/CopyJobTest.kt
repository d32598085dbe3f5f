package com.galbeza.bloomsdk.copy

import com.galbeza.bloomsdk.copy.job.CopyJobImpl
import com.galbeza.bloomsdk.copy.job.CopyJobListener
import com.galbeza.bloomsdk.copy.job.CopyState
import com.galbeza.bloomsdk.copy.job.ResumeType
import com.galbeza.bloomsdk.copy.serio.SerioClient
import com.galbeza.bloomsdk.copy.serio.SerioSessionImpl
import java.io.File
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.security.KeyStore
import java.util.Collections
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLServerSocket
import kotlin.concurrent.thread
import options.IntOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.snmp4j.CommandResponder
import org.snmp4j.CommandResponderEvent
import org.snmp4j.PDU
import org.snmp4j.Snmp
import org.snmp4j.mp.StatusInformation
import org.snmp4j.smi.Address
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.UdpAddress
import org.snmp4j.transport.DefaultUdpTransportMapping

/**
 * A copy job run through the Serio session against a printer on this machine: an SNMP agent on port 161 answers
 * the serial-number check, and an HTTPS server on port 443 answers the Serio requests (create the session,
 * register the IoCopy command, hand out events, take the next-page answer, delete the session).
 */
@RunWith(RobolectricTestRunner::class)
class CopyJobTest {
    private val serial = "E00000001"
    private lateinit var agent: Snmp
    private lateinit var server: SSLServerSocket
    private val requests = Collections.synchronizedList(mutableListOf<Pair<String, String>>())

    @Volatile private var pauseSent = false

    private fun event(xml: String) = "<SerioEvent>$xml</SerioEvent>"

    @Before
    fun startPrinter() {
        agent = Snmp(DefaultUdpTransportMapping(UdpAddress("127.0.0.1/161")))
        agent.addCommandResponder(object : CommandResponder {
            override fun <A : Address> processPdu(event: CommandResponderEvent<A>) {
                val response = PDU(event.pdu).apply { type = PDU.RESPONSE }
                response.variableBindings.forEach { it.variable = OctetString(serial) }
                event.messageDispatcher.returnResponsePdu(event.messageProcessingModel, event.securityModel,
                    event.securityName, event.securityLevel, response, event.maxSizeResponsePDU,
                    event.stateReference, StatusInformation())
                event.isProcessed = true
            }
        })
        agent.listen()

        val store = File.createTempFile("printer", ".p12").apply { delete(); deleteOnExit() }
        ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
            "-alias", "printer", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-storepass", "secret",
            "-keystore", store.path).inheritIO().start().waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret".toCharArray()) }
        val tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        server = tls.serverSocketFactory.createServerSocket(443, 8, InetAddress.getByName("127.0.0.1")) as SSLServerSocket
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val s = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { s.use { serve(it.getInputStream(), it.getOutputStream()) } }
            }
        }
    }

    /** One request a connection: records path and body, answers as the printer's Serio service. */
    private fun serve(input: java.io.InputStream, output: java.io.OutputStream) {
        val head = StringBuilder()
        while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it >= 0 }?.toChar() ?: return)
        val lines = head.lines()
        val path = lines[0].split(" ")[1]
        val length = lines.firstOrNull { it.startsWith("Content-Length:", true) }?.substringAfter(":")?.trim()?.toInt() ?: 0
        val body = String(ByteArray(length).also { var n = 0; while (n < length) n += input.read(it, n, length - n) })
        requests += path to body
        val paths = requests.map { it.first }
        var type = "text/plain"
        val (code, text) = when {
            path.endsWith("/create_session") -> 200 to "session_id=42"
            path.contains("/register_command?") -> 201 to "command_id=7"
            path.contains("/register_subcommand?") -> 204 to ""
            path.contains("/session/delete?") -> 200 to ""
            path.contains("/event/fetch?") -> {
                when {
                    paths.any { it.contains("register_subcommand") } -> event("<JobDone><ErrorInfo>1</ErrorInfo></JobDone>")
                    paths.any { it.contains("register_command") } && !pauseSent -> event("<JobStatusChanged status=\"2\" " +
                        "reason=\"2\"><UserOptionIndex><Index>1</Index><Index>2</Index></UserOptionIndex>" +
                        "<OperationId>op1</OperationId></JobStatusChanged>").also { pauseSent = true }
                    else -> null
                }?.let {
                    type = "multipart/mixed; boundary=XYZ"
                    200 to "--XYZ\r\nContent-Disposition: form-data; name=\"Event\"\r\n\r\n$it\r\n--XYZ--\r\n"
                } ?: (204 to "")
            }
            else -> 404 to ""
        }
        val bytes = text.toByteArray()
        output.write(("HTTP/1.1 $code X\r\nContent-Type: $type\r\nContent-Length: ${bytes.size}\r\n" +
            "Connection: close\r\n\r\n").toByteArray() + bytes)
        output.flush()
    }

    @After
    fun stopPrinter() {
        agent.close()
        server.close()
    }

    @Test
    fun aCopyJobRegistersItsOptionsAnswersTheNextPagePromptAndEndsReady() {
        val states = Collections.synchronizedList(mutableListOf<CopyState>())
        val errors = Collections.synchronizedList(mutableListOf<CopyException>())
        val listener = object : CopyJobListener {
            override fun onStatusChanged(job: CopyJobImpl) { states += job.state }
            override fun onError(job: CopyJobImpl, error: CopyException) { errors += error }
        }
        val container = ValueContainer().apply { values = arrayOf(IntOption("Copies", null, false, 2, false)) }
        val session = SerioSessionImpl("127.0.0.1", SerioClient(null), serial, null)
        val job = CopyJobImpl(container, session).apply { this.listener = WeakReference(listener) }

        job.start()
        val until = System.currentTimeMillis() + 60_000
        while (job.state != CopyState.PAUSE_NEXT_PAGE && errors.isEmpty() && System.currentTimeMillis() < until) Thread.sleep(50)
        assertEquals(listOf(ResumeType.NEXT_PAGE_YES, ResumeType.NEXT_PAGE_NO), job.resumeTypes.toList())
        job.resume(ResumeType.NEXT_PAGE_NO)
        while (states.last() != CopyState.READY && errors.isEmpty() && System.currentTimeMillis() < until) Thread.sleep(50)

        assertEquals(emptyList<CopyException>(), errors)
        assertEquals(CopyState.READY, states.last())
        assertTrue(states.containsAll(listOf(CopyState.PREPARING, CopyState.PROGRESS, CopyState.PAUSE_NEXT_PAGE, CopyState.RESUMING)))
        val register = requests.first { it.first.contains("register_command") }
        assertEquals("/serio_smp/session/register_command?session_id=42", register.first)
        assertTrue(register.second, register.second.contains("<IoCopy><Copies>2</Copies><JobStatusAckUrl>true</JobStatusAckUrl>"))
        val answer = requests.first { it.first.contains("register_subcommand") }
        assertEquals("/serio_smp/session/command/register_subcommand?session_id=42&command_id=7", answer.first)
        assertTrue(answer.second, answer.second.contains("<IoContinue><UserChoice>2</UserChoice><OperationId>op1</OperationId></IoContinue>"))
        assertEquals("/serio_smp/session/delete?session_id=42", requests.last().first)
    }
}
