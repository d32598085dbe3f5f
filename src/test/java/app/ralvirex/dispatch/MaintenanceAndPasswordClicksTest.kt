/*
 * Two screen tests under Robolectric. The first builds a printer from Koin-provided objects,
 * registers it, opens PrintHeadCheckActivity and clicks the chart button. It then polls until a
 * MessageDialogFragment appears and checks the view model and the buttons. The second fills
 * matching passwords on ChangePasswordActivity, clicks the show-password toggle and checks that
 * submit stays enabled.
 */
package app.ralvirex.dispatch

import android.view.ViewGroup
import app.dialog.MessageDialogFragment
import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadCheckActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The print-head check's chart button (ClickActionListener 6) and the first-password screen's toggle
 * (DispatchClickListener 6).
 */
@RunWith(RobolectricTestRunner::class)
class MaintenanceAndPasswordClicksTest {

    @Test
    fun aChartThePrinterCannotPrintEndsWithTheNotPrintedDialog() {
        val koin = GlobalContext.get()
        // A printer on loopback that reported no maintenance capability: it offers no pin-check print.
        val device = Device(koin.get<FunctionProvider>().create(),
            koin.get<P2pDeviceProvider>().createConnector(DeviceEndpoint("Acme MFC-100", "127.0.0.1", null, null))).apply {
            name = "Acme MFC-100"
            serialNumber = "E100"
        }
        // After the device is connected and removed, idling the main looper for two seconds runs
        // whatever these calls posted before the screen is built.
        koin.get<DeviceRegistry>().run { connectDevice(device); removeDevice(device) }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(PrintHeadCheckActivity::class.java).setup().get()

        // The chart button is the binding's secondButton (slot 2); it has no id.
        val rows = (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        // The path follows the layout's nesting down from the content view: child 1 of the row
        // group is the chart button and child 2 the cleaning button.
        val chart = rows.getChildAt(1)
        assertTrue(chart.isEnabled)
        chart.performClick()
        // The click's work finishes off the main thread, so the loop sleeps and idles the looper
        // until the dialog is added or five seconds pass.
        val deadline = System.currentTimeMillis() + 5000
        while (screen.supportFragmentManager.fragments.none { it is MessageDialogFragment } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }

        // One more idle runs anything posted after the dialog was added, before the states are
        // read.
        ShadowLooper.idleMainLooper()
        assertTrue(screen.supportFragmentManager.fragments.any { it is MessageDialogFragment })
        assertEquals(false, screen.viewModel.isPrintable.value)
        // No chart printed, so cleaning is not offered and the chart can be tried again.
        assertFalse(rows.getChildAt(2).isEnabled)
        assertTrue(chart.isEnabled)
    }

    @Test
    fun theToggleIsCheckedAndValidMatchingPasswordsStaySubmittable() {
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        screen.viewModel.password.value = "Kx7mQ2pL"
        screen.viewModel.confirmPassword.value = "Kx7mQ2pL"
        ShadowLooper.idleMainLooper()
        // executePendingBindings pushes the view model's values into the views now, so isEnabled
        // reflects the two passwords.
        screen.binding.executePendingBindings()
        assertTrue(screen.binding.submitButton.isEnabled)

        screen.binding.showPasswordToggle.performClick()
        ShadowLooper.idleMainLooper()
        screen.binding.executePendingBindings()

        // The toggle ends up checked and submit stays enabled, so showing the password leaves the
        // validity as it was.
        assertTrue(screen.binding.showPasswordToggle.isChecked)
        assertTrue(screen.binding.submitButton.isEnabled)
    }
}
