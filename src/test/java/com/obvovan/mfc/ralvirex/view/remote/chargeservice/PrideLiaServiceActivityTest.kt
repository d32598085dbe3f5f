/*
 * Opens PrideLiaServiceActivity for printers registered on a ServicePortal. It checks which charge
 * page loads, what is counted and when the screen ends on its own. The open helper idles two
 * seconds of main-looper clock and builds the activity with the given intent aimed at its class.
 * It then polls every 50 ms, for up to 10 seconds, until the web view has loaded a URL or the
 * activity is finishing. Each test varies the printer's counts, sign-in and link before opening.
 */
package com.obvovan.mfc.ralvirex.view.remote.chargeservice

import android.app.Activity
import android.content.Intent
import com.obvovan.mfc.ralvirex.model.data.CountType
import com.obvovan.mfc.ralvirex.model.data.DeviceCountTracker
import com.obvovan.mfc.ralvirex.model.remote.ServicePortal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The charge-service screen for a registered printer, before the user has signed in: the load step
 * after the status refresh shows the service page, and nothing asks for a portal login token.
 */
@RunWith(RobolectricTestRunner::class)
class PrideLiaServiceActivityTest {
    private val portal = ServicePortal()

    private fun open(intent: Intent = Intent()): PrideLiaServiceActivity {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // setClass fills in the component on the passed intent, so callers only add extras.
        val screen = Robolectric.buildActivity(PrideLiaServiceActivity::class.java,
            intent.setClass(RuntimeEnvironment.getApplication(), PrideLiaServiceActivity::class.java)).setup().get()
        val until = System.currentTimeMillis() + 10_000
        while (shadowOf(screen.binding.webView).lastLoadedUrl == null && !screen.isFinishing && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        return screen
    }

    @Test
    fun inTheSetupFlowTheScreenShowsTheChargePageOfThePrinter() {
        // No counts are recorded for E100 here, unlike the next test, which records THANK_YOU
        // first.
        portal.registerPrinter("E100")
        val screen = open()

        val page = shadowOf(screen.binding.webView).lastLoadedUrl
        assertTrue(page, page.startsWith("${portal.base}/charge?request_from=android_ralvirex_") && "device_serial_no=E100" in page)
        // The portal's request log is the failure message, and none of its requests may carry a
        // login_token.
        assertTrue(portal.requests.toString(), portal.requests.none { "login_token" in it })
        // the screen stays, with no dialog over its page
        assertFalse(screen.isFinishing)
        assertTrue(screen.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun outsideTheSetupFlowAVisitFromHomeIsCountedAndThePageShown() {
        val printer = portal.registerPrinter("E200")
        val counts = GlobalContext.get().get<DeviceCountTracker>()
        counts.recordCount(printer, CountType.THANK_YOU)
        val screen = open()

        // After one visit, the CHARGE_SERVICE_SHOW count is reported as limited for this printer.
        assertTrue(counts.isCountLimited(printer, CountType.CHARGE_SERVICE_SHOW))
        assertTrue(shadowOf(screen.binding.webView).lastLoadedUrl.startsWith("${portal.base}/charge?"))
    }

    @Test
    fun aSubscribedPrinterShownBeforeWithTheOpenPortalSettingOffCompletesTheScreen() {
        val printer = portal.registerPrinter("E300")
        portal.signIn()
        portal.link(printer)
        val counts = GlobalContext.get().get<DeviceCountTracker>()
        counts.recordCount(printer, CountType.THANK_YOU)
        counts.recordCount(printer, CountType.CHARGE_SERVICE_SHOW)
        // With both counts recorded, a linked signed-in account and open_portal false, the screen
        // finishes with RESULT_OK and the web view never loads a page.
        val screen = open(Intent().putExtra("PrideLiaServiceActivity.extra_open_portal", false))

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertNull(shadowOf(screen.binding.webView).lastLoadedUrl)
    }
}
