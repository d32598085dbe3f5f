/*
 * A single Robolectric test of the setup-network connect screen when nothing answers on the setup
 * network. It sets the SDK host property, builds the screen for a network it was told to join by
 * hand, and calls the view model's onConnected directly. It then polls in real time until the
 * error dialog fragment appears, and checks the service state, the last error and that no further
 * screen was started.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import com.galbeza.bloomsdk.wlansetup.ModelCompatibility
import com.galbeza.bloomsdk.wlansetup.PanelCategory
import com.galbeza.bloomsdk.wlansetup.ProtocolType
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupConnectionFailedException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Joined to the setup network with no printer answering on it (the setup address points at a loopback
 * address where nothing listens; the stand-in printer listens on 127.0.0.1 only): the check of the setup AP gives up and the connect screen shows
 * the connection error instead of going on to the password screen.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectSetupApNoDeviceTest {

    @Test
    fun noPrinterOnTheSetupNetworkShowsTheConnectionError() {
        // Set before the activity is built, so the SDK's setup address points where nothing
        // listens.
        System.setProperty("bloomsdk.waw3.host", "127.0.0.2")
        // A WAW3 model that enters setup mode by a button on its panel.
        val model = ConnectionSettings("MFC-X100", SetupModeTrigger.PHYSICAL_BUTTON_LCD, ProtocolType.WAW3, false,
            PanelCategory.LED, ModelCompatibility.APP2021, "X")
        val intent = Intent(ApplicationProvider.getApplicationContext(), ConnectSetupApActivity::class.java)
            .putExtra("ConnectSetupApActivity.TargetDevice", SetupNetwork(model, "SETUP-MFC-X100", ""))
            .putExtra("ConnectSetupApActivity.manualConnect", true)
        // The service is got from Koin after the activity is built and is the one the screen
        // drives, so its state can be checked here.
        val activity = Robolectric.buildActivity(ConnectSetupApActivity::class.java, intent).setup().get()
        val service = GlobalContext.get().get<WiFiSetupService>()

        // Calling onConnected starts the check of the setup AP at once, and the state is already
        // VALIDATING when it returns.
        activity.viewModel.onConnected()
        assertEquals(WiFiSetupState.VALIDATING, service.getState())
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 seconds, sleeping 200 ms and idling the main looper each round, so the
        // failed check can post the error dialog.
        while (activity.supportFragmentManager.findFragmentByTag("ConnectSetupApActivity::error") == null &&
            System.currentTimeMillis() < end) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("ConnectSetupApActivity::error"))
        // NO_DEVICE and WiFiSetupConnectionFailedException show that the check gave up.
        assertEquals(WiFiSetupState.NO_DEVICE, service.getState())
        assertTrue(service.getLastError() is WiFiSetupConnectionFailedException)
        // No activity was started, so the flow did not reach the password screen.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
