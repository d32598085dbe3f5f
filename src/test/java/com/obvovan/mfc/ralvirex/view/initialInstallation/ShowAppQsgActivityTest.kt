/*
 * Covers two first-installation steps under Robolectric, with StandInPrinter reached over SNMP on
 * 127.0.0.1. The guide test fills the InitialInstallationService from Koin with the earlier steps'
 * values and opens ShowAppQsgActivity. It waits for the WebView to load a guide URL naming the
 * device and panel, then clicks OK and checks the finished flag stored for the printer's serial.
 * The password test types matching text into both fields of ChangePasswordActivity and checks that
 * OK becomes enabled.
 */
package com.obvovan.mfc.ralvirex.view.initialInstallation

import android.os.Looper
import android.webkit.WebView
import app.databinding.ChangePasswordBindingImpl
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationFunction
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.initialInstallation.InitialInstallationService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.printer.StandInPrinter
import standin.server.StandInServers

/** The guide step of the first installation, after the password and the clock. */
@RunWith(RobolectricTestRunner::class)
class ShowAppQsgActivityTest {

    /**
     * Polls every 50 ms for at most 20 seconds, idling the main looper between tries. It returns
     * quietly on timeout, so the following assertion reports the failure.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The guide page for the printer's model and panel shows; OK ends the step (kept as finished for the printer) once the printer has ended its installation. */
    @Test
    fun theGuideShowsAndOkEndsTheStepOnceThePrinterHasEndedTheInstallation() {
        // One OID value is set on the printer for this test; the finally block calls reload again
        // however the test ends.
        val standIn = StandInPrinter.start().apply { reload(); set("oid.1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.98.0", "i:0") }
        StandInServers.start()
        try {
            // The name's space appears as + in the guide URL checked below, and the serial number
            // ends the preference key read at the end.
            val printer = Device(arrayOf(InitialInstallationFunction()), SnmpClient(null, "127.0.0.1")).apply { name = "StandIn P-100"; serialNumber = "E00000001" }
            val service = GlobalContext.get().get<InitialInstallationService>().apply { clear(); setDevice(printer) }
            // runBlocking waits for the three suspending setters, so the service holds their
            // values before the activity is built.
            runBlocking {
                service.setStringParameter("Vq8#mTz2")
                service.setPassword("Vq8#mTz2")
                service.setBinaryParameter(byteArrayOf(0x07, 0xEA.toByte(), 12, 16, 4, 30, 5, 0))
            }
            val activity = Robolectric.buildActivity(ShowAppQsgActivity::class.java).setup().get()
            val page = shadowOf(activity.findViewById<WebView>(R.id.id_7f0804b2))
            until { page.lastLoadedUrl != null }
            assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith("http://127.0.0.1:18097/qsg/guide?device=StandIn+P-100&panel=27tp&"))

            activity.findViewById<android.view.View>(R.id.id_7f0800d8).performClick()
            until { activity.isFinishing }
            // Comparing with true keeps a missing key, read with a null default, from passing.
            assertTrue(GlobalContext.get().get<PreferenceStore>().getBoolean("info.applog.initial_installation.finished" + printer.serialNumber, null) == true)
        } finally {
            standIn.reload()
        }
    }

    /** The password step before it: two matching passwords typed enable its OK, the show-password toggle left as it is. */
    @Test
    fun typingTwoMatchingPasswordsEnablesThePasswordStepsOk() {
        // The binding is cast to its implementation to reach the two text fields mboundView2 and
        // mboundView4.
        val binding = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get().binding as ChangePasswordBindingImpl
        assertFalse(binding.submitButton.isEnabled)
        binding.mboundView2.setText("Vq8#mTz2")
        binding.mboundView4.setText("Vq8#mTz2")
        // Idling lets the text changes reach the binding before the button state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.showPasswordToggle.isChecked)
        assertTrue(binding.submitButton.isEnabled)
    }
}
