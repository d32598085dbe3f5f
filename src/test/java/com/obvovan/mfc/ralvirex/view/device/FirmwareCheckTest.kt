/*
 * Exercises the firmware check step. One test registers a printer at loopback and opens
 * DeviceSelectionCheckFWActivity with notifications skipped, then waits for the SNMP reads to
 * fail. It expects the check-error texts on screen, and expects the complete button to start
 * CompleteSetupActivity with the skip flag carried along. Another test maps firmware state and
 * connection to messages through getStatusMessage. The last two start StandInServers and query the
 * Koin FirmwareUpdateChecker and a new FirmwareUpdateServiceImpl for MAIN versions 1.20 and 1.30.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.ModelInfo
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateCheckResult
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateChecker
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.FirmwareServer
import standin.server.StandInServers
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The firmware check of the selected printer (the setup's firmware step), and the update's download (stand-in firmware server). */
@RunWith(RobolectricTestRunner::class)
class FirmwareCheckTest {

    /**
     * Flattens a view tree depth-first, each view before its children, so every TextView in the
     * window can be searched.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @Test
    fun aPrinterThatDoesNotAnswerShowsTheCheckErrorAndCompleteOpensTheSetupEnd() {
        val koin = GlobalContext.get()
        val device = Device(koin.get<FunctionProvider>().create(),
            koin.get<P2pDeviceProvider>().createConnector(DeviceEndpoint("Acme MFC-100", "127.0.0.1", null, null))).apply {
            name = "Acme MFC-100"; serialNumber = "E100"; manufacturer = "Acme"; ipAddress = "127.0.0.1"
        }
        koin.get<DeviceRegistry>().connectDevice(device)

        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceSelectionCheckFWActivity::class.java)
            .putExtra("DeviceSelectionCheckFWActivity.extra.skip.notification", true)
        val screen = Robolectric.buildActivity(DeviceSelectionCheckFWActivity::class.java, intent).setup().get()
        // Opening the screen moves the setup service into FIRMWARE_CHECK before any printer
        // answer.
        assertEquals(SetupServiceStatus.FIRMWARE_CHECK, koin.get<SetupService>().info.status)

        // The status (firmware, lock) and the device-log setting go to the printer over SNMP; nothing answers on loopback.
        val deadline = System.currentTimeMillis() + 60_000
        // Polls every 200 ms for up to a minute until isBusy is exactly false; a null isBusy also
        // keeps the loop going.
        do {
            Thread.sleep(200)
            ShadowLooper.idleMainLooper()
        } while (screen.viewModel.isBusy.value != false && System.currentTimeMillis() < deadline)
        assertEquals(false, screen.viewModel.isBusy.value)
        // A null firmwareUpToDate means the state is unknown, which getStatusMessage maps to the
        // check-error message.
        assertNull(screen.viewModel.firmwareUpToDate.value)

        val texts = views(screen.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue(screen.getString(R.string.error_as0704_00000000_title) in texts)
        assertTrue(screen.getString(R.string.error_as0704_00000000_message) in texts)

        // Lets two seconds pass before the click, since the screens drop a start that comes within
        // a second of the last one.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.findViewById<View>(R.id.buttonComplete).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CompleteSetupActivity::class.java.name, next.component?.className)
        assertEquals(true, next.getBooleanExtra("CompleteSetupActivity.extra.skip.notification", false))
    }

    @Test
    fun theResultMessageFollowsTheFirmwareStateAndTheConnection() {
        val c = RuntimeEnvironment.getApplication()
        // The first argument is whether the firmware is up to date (null when unknown); the second
        // is the p2p connection flag. With an update available, true and false give different
        // messages.
        val message = { upToDate: Boolean?, p2p: Boolean -> DeviceSelectionCheckFWActivity.getStatusMessage(c, upToDate, p2p) }
        assertEquals(c.getString(R.string.error_as0704_00000000_message), message(null, true))
        assertEquals(c.getString(R.string.device_register_no_update_message), message(true, true))
        assertEquals(c.getString(R.string.device_register_has_update_message2), message(false, true))
        assertEquals(c.getString(R.string.device_register_has_update_message), message(false, false))
    }

    /** The printer's firmware as its status reads it; the server's list has StandIn P-100 MAIN 1.30. */
    private fun firmware(main: String) = ModelInfo("StandIn P-100", null, "E100", "0401", mapOf("MAIN" to main))

    @Test
    fun theServerOffersNewerFirmwareAndAnEqualOneIsUpToDate() {
        StandInServers.start()
        // As the status watcher asks once it has read the printer's firmware status.
        val checker = GlobalContext.get().get<FirmwareUpdateChecker>()
        // Only an installed version below the listed 1.30 yields EXISTS_UPDATE.
        assertEquals(FirmwareUpdateCheckResult.EXISTS_UPDATE, checker.checkFirmwareUpdate(firmware("1.20")))
        assertEquals(FirmwareUpdateCheckResult.NO_UPDATE, checker.checkFirmwareUpdate(firmware("1.30")))
    }

    @Test
    fun theUpdateDownloadsTheListedFile() {
        StandInServers.start()
        // Builds a Device whose sole function reports the given MAIN version and starts the
        // download. It then waits up to 30 seconds on a latch that the callback counts down, and
        // returns the file handed over, or null.
        fun download(main: String): File? {
            val printer = Device(arrayOf(object : StatusFunction() { override fun getModelInfo() = firmware(main) }), SnmpClient(null, "127.0.0.1"))
                .apply { name = "StandIn P-100"; serialNumber = "E100" }
            val done = CountDownLatch(1)
            var file: File? = null
            FirmwareUpdateServiceImpl().startDownloadUpdateFile(printer, "MAIN") { f, _ -> file = f; done.countDown() }
            assertTrue(done.await(30, TimeUnit.SECONDS))
            return file
        }
        // From 1.20 the downloaded text must equal the server's 1.30 file; from 1.30 the callback
        // gets no file.
        assertEquals(File(FirmwareServer.folder, "StandIn_P-100_MAIN_1.30.bin").readText(), download("1.20")!!.readText())
        assertNull(download("1.30"))
    }
}
