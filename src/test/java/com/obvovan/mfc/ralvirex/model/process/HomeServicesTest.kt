package com.obvovan.mfc.ralvirex.model.process

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.wlansetup.ModelCompatibility
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger
import com.obvovan.mfc.ralvirex.model.data.FunctionCounter
import com.obvovan.mfc.ralvirex.model.data.LMSResult
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackProposer
import com.obvovan.mfc.ralvirex.model.remote.EnrolledService
import com.obvovan.mfc.ralvirex.model.remote.RemoteServiceChecker
import com.obvovan.mfc.ralvirex.model.remote.bplusservice.BplusRemindService
import com.obvovan.mfc.ralvirex.model.setup.DeviceCatalog
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.model.status.StatusWatcherImpl
import com.obvovan.mfc.ralvirex.util.AppGlobals
import com.obvovan.mfc.ralvirex.util.LicenseDocument
import com.obvovan.mfc.ralvirex.util.requestAppReview
import com.obvovan.mfc.ralvirex.viewmodel.home.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The services that home's jobs reach through the App's Koin. */
@RunWith(RobolectricTestRunner::class)
class HomeServicesTest {
    private val printer = Device(emptyArray(), SnmpClient(null, "127.0.0.1")).apply { serialNumber = "SN-H1" }

    /** Home's periodic update also starts the status polling of the printers. */
    @Test
    fun homePeriodicUpdateStartsTheStatusPolling() {
        val watcher = GlobalContext.get().get<StatusWatcher>()
        MainViewModel().startPeriodicUpdate()
        val state = watcher.getState()
        (watcher as StatusWatcherImpl).onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_PAUSE)
        assertTrue(state.toString(), state != StatusWatcher.State.NOT_INITIALIZED && state != StatusWatcher.State.FORBIDDEN)
    }

    /** The B+ reminders and home's icons reach one enrolled-service cache, under either name. */
    @Test
    fun theRemindersAndIconsShareTheEnrolledServiceCache() {
        val koin = GlobalContext.get()
        assertEquals(0, koin.get<BplusRemindService>().getRemindInfo(printer).count)
        assertSame(koin.get<EnrolledService>(), koin.get<RemoteServiceChecker>())
        assertFalse(koin.get<RemoteServiceChecker>().isServiceEnabled(printer))
    }

    /** The consent answers given for a printer are counted per document. */
    @Test
    fun consentAnswersAreCountedForThePrinter() {
        printer.valid = true
        AppGlobals.trackDevice(printer, mapOf(LicenseDocument.EULA to LMSResult.GRANTED))
        val store = GlobalContext.get().get<PreferenceStore>()
        val until = System.currentTimeMillis() + 5000
        while (store.getBoolean("LicenseDocumentEula.SN-H1", null) == null && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals(true, store.getBoolean("LicenseDocumentEula.SN-H1", null))
    }

    /** Two uses of print, scan or copy make a review proposable, until the review has been asked for. */
    @Test
    fun aReviewIsProposedAfterTwoUsesAndAskedOnce() {
        val koin = GlobalContext.get()
        val proposer = koin.get<FeedbackProposer>()
        koin.get<FunctionCounter>().increment("print")
        koin.get<FunctionCounter>().increment("copy")
        assertTrue(proposer.canPropose)
        Robolectric.buildActivity(Activity::class.java).setup().get().requestAppReview()
        assertFalse(proposer.canPropose)
    }

    /** The model catalog that scan and setup search comes from the assets, supported models and others. */
    @Test
    fun theModelCatalogHoldsSupportedAndOtherModels() {
        assertEquals(SetupModeTrigger.PHYSICAL_BUTTON_LCD, DeviceCatalog.devicesByNormalizedName["mfcj1010dw"]?.trigger)
        assertEquals(ModelCompatibility.APP2015, DeviceCatalog.devicesByNormalizedName["dcpt500w"]?.compatibility)
    }
}
