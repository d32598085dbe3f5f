package com.obvovan.mfc.ralvirex.view.remote.chargeservice

import com.obvovan.mfc.ralvirex.model.data.CountType
import com.obvovan.mfc.ralvirex.model.data.DeviceCountTracker
import com.obvovan.mfc.ralvirex.model.remote.ServicePortal
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The charge-service screen for a registered printer: its view model asks the BOL API for the
 * portal login token at once, and the load step after the status refresh shows the service page.
 */
@RunWith(RobolectricTestRunner::class)
class PrideLiaServiceActivityTest {
    private val portal = ServicePortal()

    @After
    fun stop() = portal.stop()

    private fun open(): PrideLiaServiceActivity {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(PrideLiaServiceActivity::class.java).setup().get()
        val until = System.currentTimeMillis() + 10_000
        while (shadowOf(screen.binding.webView).lastLoadedUrl == null && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        return screen
    }

    @Test
    fun inTheSetupFlowTheScreenShowsTheChargePageOfThePrinter() {
        portal.registerPrinter("E100")
        val screen = open()

        val page = shadowOf(screen.binding.webView).lastLoadedUrl
        assertTrue(page, page.startsWith("${portal.base}/charge?request_from=android_ralvirex_") && "device_serial_no=E100" in page)
        assertTrue(screen.viewModel.returnUrl, screen.viewModel.returnUrl.startsWith("${portal.base}/login?login_token=lt-1&"))
    }

    @Test
    fun outsideTheSetupFlowAVisitFromHomeIsCountedAndThePageShown() {
        val printer = portal.registerPrinter("E200")
        val counts = GlobalContext.get().get<DeviceCountTracker>()
        counts.recordCount(printer, CountType.THANK_YOU)
        val screen = open()

        assertTrue(counts.isCountLimited(printer, CountType.CHARGE_SERVICE_SHOW))
        assertTrue(shadowOf(screen.binding.webView).lastLoadedUrl.startsWith("${portal.base}/charge?"))
    }
}
