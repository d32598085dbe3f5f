/*
 * Opens FirmwareUpdateActivity with Koin serving StatusWatcher and FirmwareUpdateService proxies
 * built by answering. In the first test the watcher calls back a failure from each
 * startForceUpdating, and the screen must set an error title and show the wifiErrorKey fragment.
 * In the second test every call returns null, so no result arrives and the updateFinishKey
 * fragment must be absent.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.os.Looper
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateService
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Firmware update: when the printer's firmware status cannot be read, the screen offers a retry. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateActivityTest {

    /**
     * Returns a proxy for interface T that routes every call to answer. Null arguments become an
     * empty array, so answer can index them safely.
     */
    private inline fun <reified T> answering(crossinline answer: (Method, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m, args ?: emptyArray()) } as T

    @Test
    @Suppress("UNCHECKED_CAST")
    fun anUnreadablePrinterShowsTheRetryDialog() {
        loadKoinModules(module {
            // The printer does not answer: every forced status update reports failure.
            single<StatusWatcher> {
                answering { m, args ->
                    if (m.name == "startForceUpdating") (args[2] as (String, Boolean) -> Unit)("SN", false)
                    null
                }
            }
            single<FirmwareUpdateService> { answering { _, _ -> null } }
        })

        val activity = Robolectric.buildActivity(FirmwareUpdateActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.viewModel.errorTitle.value)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(activity.wifiErrorKey))
    }

    @Test
    fun theEndNoticeWaitsForTheCheckOpeningTheScreen() {
        loadKoinModules(module {
            // The printer's firmware status is still being read.
            single<StatusWatcher> { answering { _, _ -> null } }
            single<FirmwareUpdateService> { answering { _, _ -> null } }
        })

        val activity = Robolectric.buildActivity(FirmwareUpdateActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(activity.supportFragmentManager.findFragmentByTag(activity.updateFinishKey))
    }
}
