/*
 * Exercises ServiceSetupActivity in three cases through the bindings loadServices makes for
 * printer SN-9 and the remote service implementations. The first case puts an ErrorDialogInfo
 * straight into the view model's uiErrorLiveData and checks that the retry button and error texts
 * go from hidden to shown. The second records a THANK_YOU count and expects the step-two action to
 * open MainActivity and finish. The third starts StandInPrinter and a ServicePortal, updates the
 * service status and publishes SUPPLY/SETUP, then waits for the screen to finish and checks what
 * it opened.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.errors3.ErrorDialogInfo
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.AppInfo
import com.obvovan.mfc.ralvirex.model.data.CountType
import com.obvovan.mfc.ralvirex.model.data.DeviceCountTracker
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.AccountServiceImpl
import com.obvovan.mfc.ralvirex.model.remote.EnrolledService
import com.obvovan.mfc.ralvirex.model.remote.EnrolledServiceImpl
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeServiceImpl
import com.obvovan.mfc.ralvirex.model.remote.ServiceScreenManagerImpl
import com.obvovan.mfc.ralvirex.model.remote.ServicePortal
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.model.remote.selectedPrinterModule
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.printer.StandInPrinter
import standin.server.BolServer
import java.util.concurrent.TimeUnit

/**
 * The service set-up screen opens on its activation page, and a failed step shows its error and a retry;
 * its registration runs against the stand-in printer and servers to the completed page.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceSetupActivityTest {
    private val printer = Device(arrayOf(RemoteFunction()), SnmpClient(null, "127.0.0.1")).apply { serialNumber = "SN-9" }

    /**
     * Binds the printer and each service as a single, so the view model and the test reach the
     * same instances.
     */
    private fun loadServices() = loadKoinModules(listOf(selectedPrinterModule(printer), module {
        single<AppInfo> { object : AppInfo { override val buildNumber = "1"; override val version = "5.1.0" } }
        single<RemoteInitializeService> { RemoteInitializeServiceImpl() }
        single<EnrolledService> { EnrolledServiceImpl() }
        single<AccountService> { AccountServiceImpl() }
        single<SetupService> { ServiceScreenManagerImpl() }
    }))

    @Test
    fun theActivationPageShowsRetryOnlyOnceAStepFails() {
        loadServices()
        val activity = Robolectric.buildActivity(ServiceSetupActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.binding.stepThreeView
        assertEquals(View.GONE, page.buttonRetry.visibility)
        // No error yet: the error texts are hidden (the observer has written its unknown-error title).
        assertTrue(!activity.findViewById<TextView>(R.id.error_title).isShown)

        // Setting the value directly skips any real failing step; the observer reacts only once
        // the looper is idled below.
        activity.viewModel.uiErrorLiveData.value = ErrorDialogInfo("title", "message")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, page.buttonRetry.visibility)
        // The title shown is the screen's own retry title, not the "title" passed in, while the
        // message text is shown as passed.
        assertEquals(activity.getString(R.string.servicesetup_error_retry_title), activity.findViewById<TextView>(R.id.error_title).text.toString())
        assertEquals("message", activity.findViewById<TextView>(R.id.error_message).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.error_message).isShown)
    }

    @Test
    fun finishOnceTheThankYouPageWasShownGoesHome() {
        loadServices()
        // THANK_YOU is counted for this printer before the screen is built, and with it the
        // step-two button is expected to lead home.
        GlobalContext.get().get<DeviceCountTracker>().recordCount(printer, CountType.THANK_YOU)
        val activity = Robolectric.buildActivity(ServiceSetupActivity::class.java).setup().get()
        // A tap within a second of the last start is dropped, as a person's taps are not that fast.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        activity.binding.stepTwoView.actionButton.performClick()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun registrationRunsFromApprovalToTheLinkedPrinter() {
        val settings = StandInPrinter.start()
        // The printer's settings are string keys; after the flow the test expects
        // online.boc.status to read 2 in place of the 0 set here.
        settings["online.approval"] = "2"; settings["online.boc.status"] = "0"; settings["online.boc.device_token"] = "DEVICE-TOKEN-R1"
        val portal = ServicePortal()
        portal.signIn("registration@example.com")
        val device = portal.registerPrinter("SN-R1")
        // the service check of the prepare screen: the account asks the service about the printer
        runBlocking { GlobalContext.get().get<RemoteInitializeService>().updateServiceStatus(true) }
        // The SUPPLY phase published here is the phase the completed page later reports with
        // ACTIVATE.
        GlobalContext.get().get<SetupService>().publishInfo(SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.SETUP))

        // Only this test passes the makeOnline extra, set to true.
        val activity = Robolectric.buildActivity(ServiceSetupActivity::class.java,
            Intent().putExtra("ServiceSetupActivity.extra.makeOnline", true)).setup().get()
        // A screen is not started within a second of the last start, as a person's taps are not that fast.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Polls at most 300 times at 100 ms, about 30 seconds in all. Each round idles the main
        // looper, and the loop stops as soon as the activity is finishing.
        for (i in 0 until 300) { if (activity.isFinishing) break; Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

        // the completed page: the prepare screen with the phase activated
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ServicePrepareActivity::class.java.name, next?.component?.className)
        assertEquals(SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.ACTIVATE), next.getSerializableExtra("ServicePrepareActivity.extra.service_info"))
        // BolServer.links maps the registered printer's serial to the account that signed in
        // above.
        assertEquals("registration@example.com", BolServer.links[device.serialNumber])
        assertEquals("2", settings["online.boc.status"])
    }
}
