package com.obvovan.mfc.ralvirex.view.setup

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galbeza.bloomsdk.wlansetup.AccessPoint
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import com.galbeza.bloomsdk.search.DeviceSearcherError
import com.obvovan.mfc.ralvirex.model.setup.RestoreDeviceSearcher
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupConnectionFailedException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupListener
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/**
 * Sending the home network to a printer that is not there: the connect request fails, the phone
 * goes back to its own network and, with no Wi-Fi scan allowed, the search for the printer ends
 * at once; the screen reports the failed connection and offers no retry.
 */
@RunWith(RobolectricTestRunner::class)
class SetupDeviceNoDeviceTest {

    @Test
    fun aPrinterThatIsNotThereEndsInTheConnectionError() {
        System.setProperty("bloomsdk.waw3.host", "127.0.0.1")
        val service = GlobalContext.get().get<WiFiSetupService>()
        service.selectAccessPoint(AccessPoint(false, "Home", AuthenticationMethod.WPA2_PSK, EncryptionType.AES))
        service.setPassword("secret-pass")
        val intent = Intent(ApplicationProvider.getApplicationContext(), SetupDeviceActivity::class.java)
            .putExtra(SetupDeviceActivity.EXTRA_TARGET_MODEL_NAME, "MFC-X100")
        val activity = Robolectric.buildActivity(SetupDeviceActivity::class.java, intent).setup().get()
        assertTrue(service.getRestoring())

        val end = System.currentTimeMillis() + 30_000
        while (service.getState() != WiFiSetupState.READY && System.currentTimeMillis() < end) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WiFiSetupState.READY, service.getState())
        assertTrue(service.getLastError() is WiFiSetupConnectionFailedException)
        assertFalse(service.getRestoring())
        assertNotNull(activity.viewModel.error.value)
        assertEquals(false, activity.viewModel.isRetryAllowed())
    }

    /** The search on the restored network losing that network ends the setup at once, not after its minute. */
    @Test
    fun aRestoreSearchWithoutNetworkEndsTheSetupAtOnce() {
        val service = GlobalContext.get().get<WiFiSetupService>()
        val searcher = RestoreDeviceSearcher("00:80:77:31:01:07")
        searcher.listener = WeakReference(service as WiFiSetupListener)
        searcher.start("MFC-X100")
        searcher.onError(DeviceSearcherError.NO_NETWORK)
        val end = System.currentTimeMillis() + 5_000
        while (service.getState() != WiFiSetupState.READY && System.currentTimeMillis() < end) {
            Thread.sleep(100)
        }
        assertEquals(WiFiSetupState.READY, service.getState())
    }
}
