package com.galbeza.bloomsdk.remotestatus

import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.status.StatusFunction
import kotlinx.coroutines.runBlocking
import net.ellazo.ApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/** Cloud status of a printer: MIB subscription, then the device-log values, from a loopback server. */
@RunWith(RobolectricTestRunner::class)
class RemoteStatusFunctionTest {

    /** Answers one request per body in [answers], in order; returns the port and the request lines read. */
    private fun serve(vararg answers: String): Pair<Int, () -> List<String>> {
        val server = ServerSocket(0, 2, InetAddress.getLoopbackAddress())
        val seen = ArrayList<String>()
        val t = thread {
            server.use { s ->
                for (json in answers) {
                    s.accept().use { c ->
                        val input = c.getInputStream().bufferedReader()
                        val head = generateSequence { input.readLine() }.takeWhile { it.isNotEmpty() }.toList()
                        val length = head.firstOrNull { it.startsWith("Content-Length:", true) }
                            ?.substringAfter(':')?.trim()?.toInt() ?: 0
                        repeat(length) { input.read() }
                        seen.add(head.first())
                        val bytes = json.toByteArray()
                        c.getOutputStream().write(
                            ("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\n" +
                                "Connection: close\r\n\r\n").toByteArray() + bytes
                        )
                    }
                }
            }
        }
        return server.localPort to { t.join(5000); seen }
    }

    @Test
    fun aSubscribedPrinterReportsItsDeviceLogValues() {
        val (port, requests) = serve(
            """{"success":true,"code":"N001","message":"","subscribe":[]}""",
            """{"success":true,"code":"N001","message":"","get":[
                {"object_id":"1.3.6.1.4.1.2435.2.4.3.2435.5.36.32.0","value":"1"},
                {"object_id":"1.3.6.1.4.1.2435.2.4.3.2435.5.44.3.1.5.1","value":"0"},
                {"object_id":"1.3.6.1.4.1.2435.2.4.3.2435.5.44.4.0","value":"1"},
                {"object_id":"1.3.6.1.4.1.2435.2.4.3.2435.5.36.33.0","value":"2"}]}""",
        )
        val remote = RemoteFunction().apply { token = "api-1" }
        val status = RemoteStatusFunction().apply { apiClient = ApiClientImpl().apply { baseUrl = "http://127.0.0.1:$port/" } }
        status.restored(Device(arrayOf(remote, status), SnmpClient(null, "127.0.0.1")))
        val targets = arrayOf(StatusFunction.Target.DEVICE_LOG_STATUS)

        runBlocking { status.initSubscription(targets) }
        assertEquals(RemoteStatusFunction.State.READY, status.state)
        assertEquals(RemoteStatusResult.SUCCESS, status.updateMibStatus(targets))

        val log = status.deviceLogStatus
        assertEquals(listOf(true, false, true, 2), listOf(log.isEnabledMySoraClient, log.isEnabledBocServices, log.isEnabledBocOpeHistory, log.mySoraClientStatus))
        val (subscribe, get) = requests()
        assertEquals("POST /ofs/svc/device/mib/subscribe HTTP/1.1", subscribe)
        assertTrue(get, get.startsWith("GET /ofs/svc/device/mib?object_id=1.3.6.1.4.1.2435.2.4.3.2435.5.36.32.0&object_id="))
    }

    @Test
    fun withoutATokenNothingIsAskedAndTheStateIsNoToken() {
        val status = RemoteStatusFunction()
        status.restored(Device(arrayOf(RemoteFunction(), status), SnmpClient(null, "127.0.0.1")))

        assertEquals(RemoteStatusFunction.State.NO_TOKEN, status.state)
        assertEquals(RemoteStatusResult.NO_TOKEN, status.updateMibStatus(arrayOf(StatusFunction.Target.DEVICE_LOG_STATUS)))
    }
}
