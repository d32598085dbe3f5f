package com.galbeza.bloomsdk.remotestatus

import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.status.StatusFunction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.ServiceHttps
import standin.server.StandInServers
import java.util.UUID

/** Cloud status of a printer: MIB subscription, then the device-log values, from the BOL stand-in (stubs/standin/server). */
@RunWith(RobolectricTestRunner::class)
class RemoteStatusFunctionTest {
    init {
        StandInServers.start()
    }

    @Test
    fun aSubscribedPrinterReportsItsDeviceLogValues() {
        // A printer activated with the service, which has its reported values.
        val remote = RemoteFunction().apply { activateWithTicket("ticket-" + UUID.randomUUID()) }
        // Requests before this index come from earlier work; drop(mark) keeps only this test's.
        val mark = ServiceHttps.requests.size
        val status = RemoteStatusFunction()
        // Both functions share one Device, so restored can find the activated RemoteFunction.
        status.restored(Device(arrayOf(remote, status), SnmpClient(null, "127.0.0.1")))
        val targets = arrayOf(StatusFunction.Target.DEVICE_LOG_STATUS)

        // initSubscription is a suspend function, so it runs inside runBlocking.
        runBlocking { status.initSubscription(targets) }
        assertEquals(RemoteStatusFunction.State.READY, status.state)
        assertEquals(RemoteStatusResult.SUCCESS, status.updateMibStatus(targets))
        // The printer's status as the service reports it (the status watcher's remote fallback).
        assertEquals(RemoteStatusResult.SUCCESS, status.updateMachineStatus())

        val log = status.deviceLogStatus
        assertEquals(listOf(true, false, true, 2), listOf(log.isEnabledMySoraClient, log.isEnabledBocServices, log.isEnabledBocOpeHistory, log.mySoraClientStatus))
        // Destructuring needs at least two matching requests, and expects the subscribe request
        // before the get.
        val (subscribe, get) = ServiceHttps.requests.drop(mark).filter { "/device/mib" in it }
        assertEquals("POST /ofs/svc/device/mib/subscribe ", subscribe)
        // Only the first object id is compared exactly; the rest of the query is not checked.
        assertTrue(get, get.startsWith("GET /ofs/svc/device/mib?object_id=1.3.6.1.4.1.2435.2.4.3.2435.5.36.32.0&object_id="))
    }

    @Test
    fun withoutATokenNothingIsAskedAndTheStateIsNoToken() {
        val status = RemoteStatusFunction()
        // This RemoteFunction was never activated, so it has no token; both the state and the
        // update report NO_TOKEN.
        status.restored(Device(arrayOf(RemoteFunction(), status), SnmpClient(null, "127.0.0.1")))

        assertEquals(RemoteStatusFunction.State.NO_TOKEN, status.state)
        assertEquals(RemoteStatusResult.NO_TOKEN, status.updateMibStatus(arrayOf(StatusFunction.Target.DEVICE_LOG_STATUS)))
    }
}
