package com.obvovan.mfc.ralvirex.view.device

import android.app.Activity
import android.view.View
import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.tapFrontDialogButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.printer.StandInPrinter
import java.util.concurrent.TimeUnit

/** The network search offers the search by IP address for a printer it does not find. */
@RunWith(RobolectricTestRunner::class)
class DeviceSearchManualTest {

    @Test
    fun theManualSearchButtonOpensTheAddressSearch() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(DeviceSearchActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Empties the queue of started intents, so the assertion below sees only the intent from
        // the click.
        while (shadowOf(screen).nextStartedActivity != null) Unit

        // The manual-search button of the screen's second layout.
        screen.findViewById<View>(R.id.buttonDeviceManualSearch2).performClick()

        assertEquals(DeviceManualSearchActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun theEndOfASearchStopsThePulledSpinnerOfTheSecondLayout() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(DeviceSearchActivity::class.java).setup().get()
        // The spinner is turned on by hand; setting isSearching on the main thread notifies
        // observers at once, so no idle is needed before the assertion.
        screen.binding.pullRefreshLayout.isRefreshing = true

        screen.viewModel.isSearching.value = false

        assertFalse(screen.binding.pullRefreshLayout.isRefreshing)
    }

    @Test
    fun registeringTheFoundPrinterClosesTheAddressSearch() {
        StandInPrinter.start()
        val koin = GlobalContext.get()
        // The endpoint has an empty name; update() is called on the device before it is
        // registered.
        val found = Device(koin.get<FunctionProvider>().create(),
            koin.get<P2pDeviceProvider>().createConnector(DeviceEndpoint("", "127.0.0.1", null, null))).apply { update() }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(DeviceManualSearchActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The found device is set directly, without running the search.
        screen.viewModel.selectedDevice.value = found

        // A bare view stands in for the clicked button.
        screen.onRegisterClicked(View(screen))
        // Polls for up to about ten seconds of real time.
        for (i in 0 until 100) { if (screen.isFinishing) break; Thread.sleep(100); ShadowLooper.idleMainLooper() }

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The registry now holds a device with the found printer's serial.
        assertTrue(koin.get<DeviceRegistry>().devices.any { it.serialNumber == found.serialNumber })
    }

    /** A found printer whose details did not all come gets the timeout dialog: its Retry registers it again. */
    @Test
    fun theTimeoutDialogsRetryRegistersThePrinter() {
        StandInPrinter.start()
        val koin = GlobalContext.get()
        // Unlike the test above, update() is not called on this device.
        val unread = Device(koin.get<FunctionProvider>().create(),
            koin.get<P2pDeviceProvider>().createConnector(DeviceEndpoint("", "127.0.0.1", null, null)))
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(DeviceManualSearchActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        screen.viewModel.selectedDevice.value = unread

        screen.onRegisterClicked(View(screen))
        // Lets the timeout dialog show before its button is tapped.
        ShadowLooper.idleMainLooper()
        // The Retry button is found by its label.
        screen.tapFrontDialogButton(screen.getString(R.string.common_retry))
        for (i in 0 until 100) { if (screen.isFinishing) break; Thread.sleep(100); ShadowLooper.idleMainLooper() }

        assertTrue(screen.isFinishing)
    }
}
