/*
 * Runs the firmware auto-update screen against a Device whose BloomClient records every batch
 * written to it. Koin serves do-nothing StatusWatcher and FirmwareUpdateService proxies, and a
 * registry whose only and selected device is that printer. The test picks the check-and-update
 * mode, confirms the week-day picker, sets hours 7 to 22 and presses update. It then polls until
 * the view model reports enabled again. The recorded pairs are matched by key suffix, and the
 * success fragment must be present.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.content.DialogInterface
import android.net.Network
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.dialog.WeekDaySelectDialogFragment
import app.ui.observe.ObserverHandle
import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateService
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Firmware auto-update: the chosen mode, days (the week row's picker) and hours are written to the printer, then the screen confirms. */
@RunWith(RobolectricTestRunner::class)
class FirmwareAutoUpdateActivityTest {
    /**
     * Every pair passed to runBatch, in call order; each assert below takes the first pair whose
     * key ends with the wanted suffix.
     */
    private val written = mutableListOf<Pair<String, Any?>>()
    private val printer = Device(emptyArray(), object : BloomClient {
        override var network: Network? = null
        override val host = "127.0.0.1"
        override suspend fun fetch(oids: Array<String>, timeout: Long?, cb: (Message) -> Unit) = Unit
        override suspend fun runBatch(pairs: Array<Pair<String, Any?>>, cb: (Message) -> Unit) { written += pairs }
    })

    /**
     * Builds a dynamic proxy for interface T whose every method returns null, so the services the
     * screen calls do nothing. A method with a primitive return type would throw when that null is
     * unboxed.
     */
    private inline fun <reified T> silent(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun theChosenModeAndHoursAreSentAndConfirmed() {
        loadKoinModules(module {
            single<StatusWatcher> { silent() }
            single<FirmwareUpdateService> { silent() }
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
        val activity = Robolectric.buildActivity(FirmwareAutoUpdateActivity::class.java).setup().get()
        activity.binding.radioGroup.check(R.id.radio_auto_check_and_update)
        // The title click opens the WeekDaySelectDialogFragment, and idling the looper lets it be
        // added, so single() finds exactly one picker.
        activity.binding.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<WeekDaySelectDialogFragment>().single()
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Called directly rather than through a time picker; the hours 7 and 22 come out
        // zero-padded as 07:00~22:00.
        activity.onTimeRangeSet(7, 22)
        assertEquals("07:00~22:00", activity.viewModel.timeRange.value)

        activity.binding.updateButton.performClick()
        // Polls in 20 ms steps, idling the main looper each time, until enabled is true or five
        // seconds pass. The asserts run either way, so a timeout shows up as a missing pair or
        // fragment.
        val until = System.currentTimeMillis() + 5000
        while (activity.viewModel.enabled.value != true && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(2, written.first { it.first.endsWith("91.2.0") }.second)
        assertArrayEquals(byteArrayOf(0x3E), written.first { it.first.endsWith("91.3.0") }.second as ByteArray)
        // The start and end hours from onTimeRangeSet appear as the first byte of the 91.4.0 and
        // 91.5.0 values.
        assertArrayEquals(byteArrayOf(7, 0), written.first { it.first.endsWith("91.4.0") }.second as ByteArray)
        assertArrayEquals(byteArrayOf(22, 0), written.first { it.first.endsWith("91.5.0") }.second as ByteArray)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(activity.autoUpdateSuccessTag))
    }
}
