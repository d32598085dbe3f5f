/*
 * Runs RemoteLoginActivity on a login redirect for two serials and checks what it starts and what
 * RemoteInitializeService records. The redirect helper builds the URI for the HOME destination and
 * appends a token query. It asserts the activity finishes during setup and returns the class name
 * of the next started activity, or null if none started. OTHER is tried before SN-9, so the false
 * check is made before any matching redirect has run on the one bound service.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.content.Intent
import android.net.Uri
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeServiceImpl
import com.obvovan.mfc.ralvirex.model.remote.selectedPrinterModule
import com.obvovan.mfc.ralvirex.util.RedirectUtil
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The login page's redirect: the token is kept only for a registered printer, and home opens either way. */
@RunWith(RobolectricTestRunner::class)
class RemoteLoginActivityTest {
    private val printer = Device(arrayOf(RemoteFunction()), SnmpClient(null, "127.0.0.1")).apply { serialNumber = "SN-9" }

    private fun redirect(serial: String): String? {
        // Two seconds of main-looper clock pass before each start, so the second redirect is not
        // built right on top of the first.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val uri = Uri.parse(RedirectUtil.createRedirectUri(RedirectUtil.RedirectType.LOGIN, RedirectUtil.RedirectDest.HOME, serial) + "?token=tok-1")
        val activity = Robolectric.buildActivity(RemoteLoginActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).setup().get()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun theTokenIsKeptOnlyForARegisteredPrinter() {
        loadKoinModules(listOf(selectedPrinterModule(printer), module {
            single<RemoteInitializeService> { RemoteInitializeServiceImpl() }
        }))
        // Bound as a single above, so this is the instance the activity changes.
        val service = GlobalContext.get().get<RemoteInitializeService>()

        assertEquals(MainActivity::class.java.name, redirect("OTHER"))
        assertFalse(service.isRegistering)

        assertEquals(MainActivity::class.java.name, redirect("SN-9"))
        assertTrue(service.isRegistering)
    }
}
