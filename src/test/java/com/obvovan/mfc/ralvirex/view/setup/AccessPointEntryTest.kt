/*
 * Walks the manual network choice across four activities. Each next activity is built from the
 * intent the previous one started, while the Koin-held WiFiSetupService carries the chosen access
 * point and password between screens. View model values are set directly instead of typing into
 * fields. The main looper is idled after each change so observers update the screens before the
 * next click.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Choosing the home network by hand: the password screen's change button opens the access-point
 * list, its title opens the manual entry, and the entered network comes back selected on the
 * password screen, whose next button then starts the setup of the device.
 */
@RunWith(RobolectricTestRunner::class)
class AccessPointEntryTest {

    /**
     * Idles two seconds of looper time before building the activity, then idles again so its
     * startup posts have run.
     */
    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The button showing [text] (the layouts' placeholders: the code sets no text). */
    private fun button(activity: Activity, text: String) =
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    @Test
    fun aNetworkEnteredByHandIsSelectedForTheSetup() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The model name goes under the extra key the password screen reads.
        val password = open(Intent(context, InputPasswordActivity::class.java)
            .putExtra("InputPasswordActivity.TargetModelName", "MFC-X100"), InputPasswordActivity::class.java)
        // The binding's back button opens the network list.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Its started intent is the access-point list.
        button(password, "backButton").performClick()
        val list = shadowOf(password).nextStartedActivity
        assertEquals(SelectApActivity::class.java.name, list.component?.className)

        val select = open(list, SelectApActivity::class.java)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Clicking the list's title starts the manual entry screen.
        select.binding.titleText.performClick()
        val manual = shadowOf(select).nextStartedActivity
        assertEquals(InputApActivity::class.java.name, manual.component?.className)

        val input = open(manual, InputApActivity::class.java)
        // The network, authentication and encryption are set on the view model the way the form
        // fields would set them.
        input.viewModel.ssid.value = "Home"
        input.viewModel.authMethod.value = AuthenticationMethod.WPA2_PSK
        input.viewModel.encryptionType.value = EncryptionType.AES
        // The apply button.
        button(input, "OK").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(input).resultCode)
        // The apply step stores the access point in the shared service, where the other screens
        // read it.
        val chosen = GlobalContext.get().get<WiFiSetupService>().getSelectedAccessPoint()
        assertEquals("Home", chosen?.ssid)
        assertEquals(AuthenticationMethod.WPA2_PSK, chosen?.auth)

        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the password screen's view model shows the network picked up from the
        // service.
        assertEquals("Home", password.viewModel.selectedAccessPoint.value?.ssid)
        password.viewModel.password.value = "secret-pass"
        shadowOf(Looper.getMainLooper()).idle()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The next button starts the device setup and saves the entered password in the service,
        // which the last assert reads back.
        button(password, "nextButton").performClick()
        val device = shadowOf(password).nextStartedActivity
        assertEquals(SetupDeviceActivity::class.java.name, device.component?.className)
        assertEquals("secret-pass", GlobalContext.get().get<WiFiSetupService>().getPassword())
    }
}
