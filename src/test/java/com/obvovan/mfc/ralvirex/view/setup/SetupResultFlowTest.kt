package com.obvovan.mfc.ralvirex.view.setup

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.galbeza.bloomsdk.wlansetup.AccessPoint
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupState
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import okhttp3.internal.tls.OkHostnameVerifier
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.printer.StandInPrinter
import java.io.File
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

/**
 * A printer in setup mode on this machine (the stand-in printer): its setup AP answers the WAW3 commands
 * over HTTPS on port 443 (connect to the home network, association done, its new address, setup
 * complete). The device screen sends the home network, the setup completes, "next" opens the result
 * screen, which shows the network and looks for the printer at the address it reported.
 */
@RunWith(RobolectricTestRunner::class)
class SetupResultFlowTest {
    private val printer = StandInPrinter.start()
    private val requests = File(printer.folder, "requests.log")
    private val commands get() = requests.readLines().filter { it.startsWith("POST /wlan/setup ") }
        .map { JSONObject(it.substringAfter("/wlan/setup ")).getString("cmd") }
    private val jvmVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    @Before
    fun startSetupAp() {
        // The home network the AP sees, and the address the printer gets on it.
        printer["waw3.ap.Home"] = "WPA2-PSK AES secret-pass"
        printer["waw3.ip"] = "127.0.0.1"
        printer["waw3.assoc"] = ""
        requests.delete()
        // Android's default hostname check (the JVM's own refuses every host), which the client defers to.
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier)
    }

    @After
    fun stopSetupAp() {
        HttpsURLConnection.setDefaultHostnameVerifier(jvmVerifier)
    }

    private fun waitFor(seconds: Int, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Opens the device screen, which sends the home network with [password] to the setup AP. */
    private fun openDeviceScreen(password: String): SetupDeviceActivity {
        System.setProperty("bloomsdk.waw3.host", "127.0.0.1")
        // The connect screen made the Wi-Fi adapter (joining the setup AP) on the main thread.
        GlobalContext.get().get<WiFiInterface.WiFiInterfaceAdapter>()
        val service = GlobalContext.get().get<WiFiSetupService>()
        service.bindNetwork(null)
        waitFor(15) { service.getState() == WiFiSetupState.READY }
        assertEquals(WiFiSetupState.READY, service.getState())
        service.selectAccessPoint(AccessPoint(false, "Home", AuthenticationMethod.WPA2_PSK, EncryptionType.AES))
        service.setPassword(password)

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SetupDeviceActivity::class.java)
            .putExtra(SetupDeviceActivity.EXTRA_TARGET_MODEL_NAME, "MFC-X100")
        return Robolectric.buildActivity(SetupDeviceActivity::class.java, intent).setup().get()
    }

    /** Runs the setup to its end on the device screen and opens the result screen with "next". */
    private fun openResultScreen(): SetupResultActivity {
        val service = GlobalContext.get().get<WiFiSetupService>()
        val device = openDeviceScreen("secret-pass")
        waitFor(30) { device.binding.primaryButton.isEnabled }
        assertEquals(WiFiSetupState.COMPLETED, service.getState())
        assertEquals(listOf("connect.ap", "get.assoc.result", "get.network.info", "complete.setup"), commands)
        assertEquals("Home", printer["wifi.ssid"])

        device.binding.primaryButton.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val next = shadowOf(device).nextStartedActivityForResult.intent
        assertEquals(SetupResultActivity::class.java.name, next.component?.className)

        return Robolectric.buildActivity(SetupResultActivity::class.java, next).setup().get()
    }

    @Test
    fun aCompletedSetupEndsOnTheResultScreen() {
        val result = openResultScreen()
        ShadowLooper.idleMainLooper()
        // The result screen shows the home network and is looking for the printer at its new address.
        val message = result.findViewById<android.widget.TextView>(R.id.messageView)
        assertEquals(result.getString(R.string.connection_result_network_label) + "\nHome", message.text.toString())
        assertEquals(result.getString(R.string.connection_result_registering), result.binding.detailText.text.toString())
        assertEquals("127.0.0.1", result.viewModel.setupInfo?.ipAddress)
        assertEquals(true, result.viewModel.isDetecting.value)
        assertEquals(View.INVISIBLE, result.binding.primaryButton.visibility)
        assertFalse(result.isFinishing)
        assertTrue(result.viewModel.error.value == null)

        // The printer found there is registered: the service set-up screen opens and the result screen closes with OK.
        waitFor(60) { result.isFinishing }
        assertEquals(com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity::class.java.name, shadowOf(result).nextStartedActivity?.component?.className)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(result).resultCode)
    }

    /**
     * A wrong password for the home network: the setup AP answers wrong password (association result
     * 4); the device screen shows the error with the button that goes back to the password screen.
     */
    @Test
    fun aWrongPasswordOffersTheWayBackToThePasswordScreen() {
        val device = openDeviceScreen("wrong-pass")
        waitFor(30) { device.viewModel.error.value != null && device.viewModel.state.value == WiFiSetupState.READY }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("connect.ap", "get.assoc.result"), commands)
        assertFalse(device.binding.primaryButton.isEnabled)
        assertEquals(View.VISIBLE, device.binding.secondaryButton.visibility)

        device.binding.secondaryButton.performClick()
        assertTrue(device.isFinishing)
    }

    /**
     * No printer answers at the reported address (the stand-in reports one where nothing listens): the search gives up after its 40 tries (about 200 s
     * here; the tries and the pause between them are constants of the code, and nothing cancels a
     * search). The screen stays with the error, its help button opens the model's setup FAQ and its
     * close button leaves with RESULT_CANCELED.
     */
    @Test
    fun aFailedSearchShowsTheErrorWithHelpAndClose() {
        printer["waw3.ip"] = "127.0.0.2"
        val result = openResultScreen()
        waitFor(400) { result.viewModel.isDetecting.value == false }
        ShadowLooper.idleMainLooper()
        assertFalse(result.isFinishing)
        assertNotNull(result.viewModel.error.value?.title)
        assertEquals(result.viewModel.error.value?.title, result.binding.statusText.text.toString())
        assertEquals(View.VISIBLE, result.binding.secondaryButton.visibility)
        assertTrue(result.binding.secondaryButton.isEnabled)

        result.binding.secondaryButton.performClick()
        val faq = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, faq.action)
        assertTrue(faq.dataString!!.contains("&device=MFC-X100&"))

        assertEquals(result.getString(R.string.connection_result_button_close), result.binding.primaryButton.text.toString())
        result.binding.primaryButton.performClick()
        assertTrue(result.isFinishing)
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(result).resultCode)
    }
}
