/*
 * Opens BenefitOfSuppliesServiceActivity for registered printer E300 and checks its first page and
 * the cancel button of a firmware update. The first test expects the charge URL with E300's
 * serial, no login token sent to the portal and no fragment over the page. The second sets the
 * view model's firmwareUpdateStep to DOWNLOADING and expects the cancel click to put it back to
 * NONE.
 */
package com.obvovan.mfc.ralvirex.view.remote.suppliesservice

import com.obvovan.mfc.ralvirex.model.remote.ServicePortal
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The supplies-benefit screen for a registered printer opens on its benefit page before the user signs in. */
@RunWith(RobolectricTestRunner::class)
class BenefitOfSuppliesServiceActivityTest {
    private val portal = ServicePortal()

    @Test
    fun theScreenShowsTheBenefitPageOfThePrinter() {
        portal.registerPrinter("E300")
        // Two seconds of main-looper clock pass before the screen is built, as in the other
        // screens' tests.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(BenefitOfSuppliesServiceActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        val page = shadowOf(screen.binding.webView).lastLoadedUrl
        assertTrue(page, page.startsWith("${portal.base}/charge?request_from=android_ralvirex_") && "device_serial_no=E300" in page)
        assertTrue(portal.requests.toString(), portal.requests.none { "login_token" in it })
        assertFalse(screen.isFinishing)
        // The failure message lists the tags of any fragments present, so a stray dialog is named.
        assertTrue(screen.supportFragmentManager.fragments.map { it.tag }.toString(), screen.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun theCancelButtonStopsAFirmwareUpdateUnderWay() {
        portal.registerPrinter("E300")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(BenefitOfSuppliesServiceActivity::class.java).setup().get()
        screen.viewModel.firmwareUpdateStep.value = SpecialFirmUpdatableViewModel.FirmwareUpdateStep.DOWNLOADING
        ShadowLooper.idleMainLooper()

        screen.binding.cancelUpdatingProcess.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE, screen.viewModel.firmwareUpdateStep.value)
    }
}
