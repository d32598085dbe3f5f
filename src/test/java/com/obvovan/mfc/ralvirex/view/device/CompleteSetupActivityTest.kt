package com.obvovan.mfc.ralvirex.view.device

import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.ServerConfig
import com.google.gson.Gson
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.RegionProviderImpl
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.view.remote.RemoteNotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The setup-complete screen goes on to the printer's notifications once its service check ends. */
@RunWith(RobolectricTestRunner::class)
class CompleteSetupActivityTest {

    /** Starts the screen and waits until it has handled the end of its service check (loading false, then reset). */
    private fun screenAfterCheck(): CompleteSetupActivity {
        val controller = Robolectric.buildActivity(CompleteSetupActivity::class.java).create()
        // Registered after the screen's own observer, this one sees null again only once the screen has reset it.
        val seen = mutableListOf<Boolean?>()
        controller.get().viewModel.isLoading.observeForever { seen += it }
        controller.start().postCreate(null).resume().visible()
        val deadline = System.currentTimeMillis() + 30_000
        while (null !in seen.drop(1) && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        return controller.get()
    }

    @Test
    fun anUnlinkedPrinterWithOnlineServicesGoesOnToNotificationsExceptInTheRestrictedRegion() {
        val koin = GlobalContext.get()
        // A screen drops a start within a second of its last one (none yet: the clock's zero here).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        val printer = Device(koin.get<FunctionProvider>().create(),
            koin.get<P2pDeviceProvider>().createConnector(DeviceEndpoint("Acme MFC-100", "127.0.0.1", null, null))).apply {
            name = "Acme MFC-100"; serialNumber = "E100"; manufacturer = "Acme"; ipAddress = "127.0.0.1"
        }
        printer.getRemoteFunction().serverConfig = Gson().fromJson("""{"apiBaseUrl":"https://127.0.0.1"}""", ServerConfig::class.java)
        koin.get<DeviceRegistry>().connectDevice(printer)
        koin.get<DeviceRegistry>().removeDevice(printer) // selects it

        val screen = screenAfterCheck()
        assertEquals(RemoteNotificationActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        assertNull(screen.viewModel.isLoading.value)

        // The region is restored as saved, as on the app's resume.
        koin.get<PreferenceStore>().putString("RegionProviderImpl.currentRegionCode", "CN")
        (koin.get<ItemSelection>() as RegionProviderImpl).loadRegions()
        assertNull(shadowOf(screenAfterCheck()).nextStartedActivity)
    }

    @Test
    fun theSetupOptionsSheetReportsItsChoiceToTheScreen() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        val screen = Robolectric.buildActivity(CompleteSetupActivity::class.java).setup().get()
        ButtonClickListener(screen, 2).onClick(null)
        ShadowLooper.idleMainLooper()
        val sheet = screen.supportFragmentManager.findFragmentByTag("SetupPCActivity.SetupPCDialog") as DeviceOptionsBottomSheet
        assertTrue(screen.viewModel.isSetupRunning)
        screen.viewModel.retryCount = -1
        sheet.requireView().findViewById<android.view.View>(com.obvovan.mfc.ralvirex.R.id.boxes).performClick()
        ShadowLooper.idleMainLooper()
        // The choice reaches the screen, which counts the seconds since the sheet opened.
        assertEquals(0, screen.viewModel.retryCount)
        assertNull(screen.supportFragmentManager.findFragmentByTag("SetupPCActivity.SetupPCDialog"))
    }

    @Test
    fun confirmingTheSelectedPrinterReturnsItsNameAndCloses() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        val koin = GlobalContext.get()
        val printer = Device(koin.get<FunctionProvider>().create(),
            koin.get<P2pDeviceProvider>().createConnector(DeviceEndpoint("Acme MFC-100", "127.0.0.1", null, null))).apply {
            name = "Acme MFC-100"; serialNumber = "E100"; manufacturer = "Acme"
        }
        val screen = Robolectric.buildActivity(CompleteSetupActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        screen.viewModel.selectedDevice.value = printer
        screen.findViewById<android.view.View>(com.obvovan.mfc.ralvirex.R.id.confirm_button).performClick()
        // OK hands the name back and closes the screen (back is swallowed here).
        assertTrue(screen.isFinishing)
        assertEquals("Acme MFC-100", shadowOf(screen).resultIntent?.getStringExtra("deviceName"))
    }
}
