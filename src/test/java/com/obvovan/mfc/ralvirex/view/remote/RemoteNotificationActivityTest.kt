/*
 * Builds RemoteNotificationActivity with printer SN-7 and each remote service it resolves bound in
 * Koin, taps Agree and checks the outcome. The SpecialFirmwareUpdater bound here answers the
 * updatability check with NOT_NEED. Its other two methods throw, so the test fails if the flow
 * asks about compatibility or downloads a file. After the click the main looper is drained.
 * NotificationController must then report enabled, and the activity must be finishing with
 * RESULT_OK.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.app.Activity
import android.os.Looper
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.obvovan.mfc.ralvirex.model.data.AppInfo
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.AccountServiceImpl
import com.obvovan.mfc.ralvirex.model.remote.EnrolledService
import com.obvovan.mfc.ralvirex.model.remote.EnrolledServiceImpl
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeServiceImpl
import com.obvovan.mfc.ralvirex.model.remote.ServiceScreenManagerImpl
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SpecialFirmwareUpdater
import com.obvovan.mfc.ralvirex.model.remote.selectedPrinterModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification step of the online-services setup: "Agree" turns the printer's notifications
 * on, the printer is checked, and with its firmware up to date the screen closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteNotificationActivityTest {
    private val printer = Device(arrayOf(RemoteFunction()), SnmpClient(null, "127.0.0.1")).apply { serialNumber = "SN-7" }

    @Test
    fun agreeTurnsNotificationsOnAndClosesOnceThePrinterIsChecked() {
        loadKoinModules(listOf(selectedPrinterModule(printer), module {
            single<AppInfo> { object : AppInfo { override val buildNumber = "1"; override val version = "5.1.0" } }
            single<RemoteInitializeService> { RemoteInitializeServiceImpl() }
            single<EnrolledService> { EnrolledServiceImpl() }
            single<AccountService> { AccountServiceImpl() }
            single<SetupService> { ServiceScreenManagerImpl() }
            single<SpecialFirmwareUpdater> {
                object : SpecialFirmwareUpdater {
                    override fun isFirmVersionCompatible(device: Device?, type: SpecialFirmwareUpdater.FunctionTypes) = error("not reached")
                    /**
                     * The callback runs before startCheckUpdatable returns, so the check is
                     * already complete when the flow continues and nothing waits on another
                     * thread.
                     */
                    override fun startCheckUpdatable(device: Device?, type: SpecialFirmwareUpdater.FunctionTypes, callback: (SpecialFirmwareUpdater.CheckUpdatableResult) -> Unit) =
                        callback(SpecialFirmwareUpdater.CheckUpdatableResult.NOT_NEED)
                    override fun startDownloadUpdateFile(device: Device?, callback: (java.io.File?) -> Unit) = error("not reached")
                }
            }
        }))
        val activity = Robolectric.buildActivity(RemoteNotificationActivity::class.java).setup().get()

        activity.binding.agree.performClick()
        // Runs the work the click posted to the main looper; without it the assertions below would
        // read state from before the flow ended.
        shadowOf(Looper.getMainLooper()).idle()

        // NotificationController is not bound in this test's module, so it is read from whatever
        // the global context already provides.
        assertTrue(GlobalContext.get().get<NotificationController>().isEnabled)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
