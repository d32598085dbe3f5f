/*
 * Checks ConfirmPasswordViewModel and ChangeEWSPasswordViewModel against a FirmwareUpdateService.
 * Two tests use a hand-written service that accepts only "s3cret", logs its clear and setDevice
 * calls, and tells its observers when the password changes. The third loads
 * FirmwareUpdateServiceImpl and points the selected printer at the one StandInPrinter runs on
 * 127.0.0.1. The DeviceRegistry hands out printer, read at each call, so reassigning it before
 * start changes what the view models get. Results arrive through callbacks, so the tests idle the
 * main looper before reading LiveData.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import android.net.Network
import android.os.Looper
import app.logging.NoOpLogger
import app.logging2.SettingsListener
import app.ui.observe.ObserverHandle
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.AuthPasswordResult
import com.obvovan.mfc.ralvirex.model.data.device.DeviceCapability
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateService
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateServiceImpl
import java.io.File
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.printer.StandInPrinter

/** The admin-password check screen starts the service afresh on the selected printer and shows its password; the change screen changes it. */
@RunWith(RobolectricTestRunner::class)
class ConfirmPasswordViewModelTest {
    /**
     * Selected printer for the last two tests; its client's fetch and runBatch do nothing.
     */
    private var printer = Device(emptyArray(), object : BloomClient {
        override var network: Network? = null
        override val host = "127.0.0.1"
        override suspend fun fetch(oids: Array<String>, timeout: Long?, cb: (Message) -> Unit) = Unit
        override suspend fun runBatch(pairs: Array<Pair<String, Any?>>, cb: (Message) -> Unit) = Unit
    })

    private val calls = mutableListOf<String>()
    private val observers = mutableListOf<ObserverHandle>()
    /**
     * Password the service holds; clear empties it and setPassword replaces it.
     */
    private var stored = "kept"

    private val service = object : FirmwareUpdateService {
        override fun checkUpdatable(device: Device, firmId: String, callback: (FirmwareUpdateService.CheckUpdatableResult) -> Unit) {}
        // Answers at once, on the calling thread: SUCCESS only for "s3cret", WRONG_PASSWORD for
        // anything else, including an empty password.
        override fun checkPassword(password: String, callback: (AuthPasswordResult) -> Unit) {
            callback(if (password == "s3cret") AuthPasswordResult.SUCCESS else AuthPasswordResult.WRONG_PASSWORD)
        }
        override suspend fun checkInitialInstallation(password: String) = InitialInstallationResult.SUCCESS
        override suspend fun sendPhoenixFile(file: File, device: Device, callback: (Int?, Exception?) -> Unit) {}
        override fun startDownloadUpdateFile(device: Device, firmId: String, callback: (File?, Long?) -> Unit) {}
        // Records the call and fails the test unless the device passed in is the one the registry
        // selects.
        override fun setDevice(device: Device) { calls += "device"; assertSame(printer, device) }
        override fun clear() { calls += "clear"; stored = "" }
        override fun setPassword(password: String) {
            stored = password
            // Notifies a copy of the list, so an observer may remove itself while it is being
            // notified.
            observers.toList().forEach { it.onPropertyChanged(this, "password") }
        }
        override fun setInitPassword(initPassword: String) {}
        override fun getPassword() = stored
        override fun addObserver(observer: ObserverHandle) { observers += observer }
        override fun removeObserver(observer: ObserverHandle) { observers -= observer }
    }

    /**
     * Defaults to the hand-written service; the first test passes FirmwareUpdateServiceImpl so the
     * calls reach the printer.
     */
    private fun start(firmware: FirmwareUpdateService = service) = loadKoinModules(module {
        single<Logger> { NoOpLogger() }
        single<SessionLogger> { ViewModelRegistry() }
        single<SettingsListener> {
            object : SettingsListener {
                override fun onSettingsUpdated(settings: MutableMap<String, String>?) {}
                override fun onReset() {}
                override fun setEnabled(enabled: Boolean) {}
            }
        }
        single<FirmwareUpdateService> { firmware }
        single<DeviceRegistry> {
            object : DeviceRegistry {
                override fun addDevice(device: Device) {}
                override fun removeDevice(device: Device) {}
                override fun updateDevice(device: Device) {}
                override fun getDevices(): Array<Device> = arrayOf(printer)
                override fun connectDevice(device: Device) {}
                override fun getSelected(): Device = printer
                override fun addObserver(observer: ObserverHandle) {}
                override fun removeObserver(observer: ObserverHandle) {}
            }
        }
    })

    /**
     * Polls for up to 30 s, idling the main looper every 50 ms so posted callbacks run. On timeout
     * it returns quietly and the assert after it reports the failure.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Each check builds a new view model, which clears the service and sets the device again, and
     * then submits the given password.
     */
    private fun check(password: String) = ConfirmPasswordViewModel().apply { this.password.value = password; submit() }

    /**
     * The stand-in printer still has its initial password: the check asks to change it, the change screen
     * sends the new one, and from then on the check answers from the new password.
     */
    @Test
    fun theInitialPasswordIsChangedOnThePrinterAndTheNewOneHolds() {
        // The printer's current and initial passwords are the same, so a check with that password
        // should ask for a change.
        val standIn = StandInPrinter.start()
        standIn["ews.password"] = "initpass7"
        standIn["ews.password.initial"] = "initpass7"
        printer = Device(emptyArray(), DeviceCapability("127.0.0.1"))
        start(FirmwareUpdateServiceImpl())

        val first = check("initpass7")
        until { first.initPassword.value == true }
        assertEquals(true, first.initPassword.value)

        val change = ChangeEWSPasswordViewModel()
        change.newPassword.value = "Vq8#mTz2"
        change.confirmPassword.value = "Vq8#mTz2"
        change.sendPassword()
        // Waits for either outcome, so a send error ends the wait early instead of after 30 s.
        until { change.isSuccess.value == true || change.sendError.value != null }
        assertEquals(true, change.isSuccess.value)
        assertEquals("Vq8#mTz2", standIn["ews.password"])

        // After the change, the old password is refused, which shows the notice dialog, and the
        // new one is accepted.
        val old = check("initpass7")
        until { old.noticeDialogShown.value == true }
        assertEquals(true, old.noticeDialogShown.value)
        val new = check("Vq8#mTz2")
        until { new.isPasswordCorrect.value == true }
        assertEquals(true, new.isPasswordCorrect.value)
    }

    @Test
    fun startsAfreshOnTheSelectedPrinterAndFollowsTheServicePassword() {
        start()
        val vm = ConfirmPasswordViewModel()
        // Construction alone calls clear before setDevice, so no earlier password carries over.
        assertEquals(listOf("clear", "device"), calls)
        // A forever observer keeps isPasswordValid active, so its value follows password.
        vm.isPasswordValid.observeForever {}

        // Notifies the view model's observer with "password"; the idle delivers it, and the view
        // model copies the service's password.
        service.setPassword("s3cret")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("s3cret", vm.password.value)
        assertEquals(true, vm.isPasswordValid.value)

        // An empty password counts as invalid.
        vm.password.value = ""
        assertEquals(false, vm.isPasswordValid.value)
    }

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneIsKept() {
        start()
        val vm = ConfirmPasswordViewModel()

        vm.password.value = "guess"
        vm.submit()
        shadowOf(Looper.getMainLooper()).idle()
        // A wrong password opens the notice dialog, leaves isPasswordCorrect unset and ends the
        // submitting state.
        assertEquals(true, vm.noticeDialogShown.value)
        assertEquals(null, vm.isPasswordCorrect.value)
        assertEquals(false, vm.isSubmitting.value)

        vm.password.value = "s3cret"
        vm.submit()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, vm.isPasswordCorrect.value)
        // A correct password ends up stored in the service.
        assertEquals("s3cret", service.getPassword())
    }
}
