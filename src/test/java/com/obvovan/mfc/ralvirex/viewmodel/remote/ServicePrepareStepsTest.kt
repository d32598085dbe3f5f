/*
 * Tests ServicePrepareViewModel and ServicePrepareActivity with Robolectric for one printer that
 * has a remote function and serial SN-9. loadServices must run first in each test: it loads the
 * selected-printer module for that printer and binds the setup services, which the view model and
 * the activity obtain through Koin. The first test drives the view model directly with one step.
 * It checks both the event raised and what the SetupService singleton then reports for the
 * printer. The second test starts the activity and lets it run until it finishes on its own.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import android.os.Looper
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.obvovan.mfc.ralvirex.model.data.AppInfo
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.AccountServiceImpl
import com.obvovan.mfc.ralvirex.model.remote.EnrolledService
import com.obvovan.mfc.ralvirex.model.remote.EnrolledServiceImpl
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeServiceImpl
import com.obvovan.mfc.ralvirex.model.remote.ServiceScreenManagerImpl
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.model.remote.SpecialFirmwareUpdater
import com.obvovan.mfc.ralvirex.model.remote.selectedPrinterModule
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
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
 * The service-prepare screen acts on the step it is given: it stores the step for the printer (so
 * the set-up resumes there) and raises the event that opens that step's screen.
 */
@RunWith(RobolectricTestRunner::class)
class ServicePrepareStepsTest {
    private val printer = Device(arrayOf(RemoteFunction()), SnmpClient(null, "127.0.0.1")).apply { serialNumber = "SN-9" }

    private fun loadServices() {
        loadKoinModules(listOf(selectedPrinterModule(printer), module {
            single<AppInfo> { object : AppInfo { override val buildNumber = "1"; override val version = "5.1.0" } }
            single<RemoteInitializeService> { RemoteInitializeServiceImpl() }
            single<EnrolledService> { EnrolledServiceImpl() }
            single<AccountService> { AccountServiceImpl() }
            single<SetupService> { ServiceScreenManagerImpl() }
            // not reached by this rule; SpecialFirmwareUpdaterImpl is not in the build yet
            single<SpecialFirmwareUpdater> {
                // Every method throws IllegalStateException through error, so any test that
                // reaches the firmware updater fails at that call.
                object : SpecialFirmwareUpdater {
                    override fun isFirmVersionCompatible(device: Device?, type: SpecialFirmwareUpdater.FunctionTypes) = error("not reached")
                    override fun startCheckUpdatable(device: Device?, type: SpecialFirmwareUpdater.FunctionTypes, callback: (SpecialFirmwareUpdater.CheckUpdatableResult) -> Unit) = error("not reached")
                    override fun startDownloadUpdateFile(device: Device?, callback: (java.io.File?) -> Unit) = error("not reached")
                }
            }
        }))
    }

    @Test
    fun aStepIsStoredAndOpensItsScreen() {
        loadServices()
        // Created after loadServices, so its Koin dependencies resolve.
        val vm = ServicePrepareViewModel()

        vm.executeInfoActions(SetupServiceInfo(SetupServicePhase.CHARGE, SetupServiceStatus.GUIDE))
        // Runs whatever executeInfoActions posted to the main looper before the values are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(vm.chargeGuide.value == true)
        // The same SetupService singleton is fetched again. createInfo for the printer returns the
        // phase and status just passed in, which shows that the step was stored for this printer.
        assertEquals(SetupServiceInfo(SetupServicePhase.CHARGE, SetupServiceStatus.GUIDE), GlobalContext.get().get<SetupService>().createInfo(printer))
    }

    /** A printer the online services do not offer anything for: the set-up ends on the completion screen. */
    @Test
    fun aPrinterWithoutOnlineServicesEndsOnTheCompletionScreen() {
        loadServices()
        // The key ends in the printer's serial, here SN-9, so the flag is set only for this
        // printer.
        GlobalContext.get().get<PreferenceStore>().putBoolean("info.applog.initial_installation.finished" + printer.serialNumber, true)
        val activity = Robolectric.buildActivity(ServicePrepareActivity::class.java).setup().get()
        // Polls for up to 100 rounds of 100 ms, about ten seconds. Sleeping lets work off the main
        // thread progress, and idling runs what that work posted back. The loop stops early once
        // the activity is finishing.
        for (i in 0 until 100) { if (activity.isFinishing) break; Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

        // The completion screen must be the next activity started, with the skip-notification
        // extra set to true.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CompleteSetupActivity::class.java.name, next?.component?.className)
        assertTrue(next.getBooleanExtra("CompleteSetupActivity.extra.skip.notification", false))
    }
}
