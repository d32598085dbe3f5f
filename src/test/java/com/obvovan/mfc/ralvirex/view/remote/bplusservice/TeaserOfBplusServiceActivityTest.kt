/*
 * Opens TeaserOfBplusServiceActivity for a printer whose server config carries a teaser page URL,
 * then checks what the web view loads and the count BplusRemindService keeps. The printer's
 * RemoteFunction gets a ServerConfig parsed from JSON with bplusTeaserPageUrl, and that exact URL
 * must be loaded. Koin receives the region selection and an EnrolledServiceImpl before the screen
 * is built. The intent gives OFP_MAIL as the entry.
 */
package com.obvovan.mfc.ralvirex.view.remote.bplusservice

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.remote.ServerConfig
import com.google.gson.Gson
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.model.remote.EnrolledService
import com.obvovan.mfc.ralvirex.model.remote.EnrolledServiceImpl
import com.obvovan.mfc.ralvirex.model.remote.bplusservice.BplusRemindService
import com.obvovan.mfc.ralvirex.model.remote.selectedPrinterModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The B+ teaser opened from home loads the printer's teaser page and counts as one reminder for
 * that printer, so the next reminder waits for its interval.
 */
@RunWith(RobolectricTestRunner::class)
class TeaserOfBplusServiceActivityTest {
    private val printer = Device(arrayOf(RemoteFunction().apply {
        serverConfig = Gson().fromJson("{\"bplusTeaserPageUrl\":\"http://127.0.0.1/teaser\"}", ServerConfig::class.java)
    }), SnmpClient(null, "127.0.0.1")).apply { serialNumber = "SN-7" }

    @Test
    fun openingLoadsTheTeaserPageAndCountsAReminder() {
        // The region is set on the context's own ItemSelection, which is then rebound, so the
        // screen sees US as current.
        val regions = GlobalContext.get().get<ItemSelection>().apply { setCurrent(RegionInfo("US", "United States")) }
        // the app binds no EnrolledService yet (reported to the Koin wiring)
        loadKoinModules(listOf(selectedPrinterModule(printer), module {
            single { regions }
            single<EnrolledService> { EnrolledServiceImpl() }
        }))
        val intent = Intent(ApplicationProvider.getApplicationContext(), TeaserOfBplusServiceActivity::class.java)
            .putExtra("TeaserOfBplusServiceActivity.extra_entry_from", "OFP_MAIL")
        val activity = Robolectric.buildActivity(TeaserOfBplusServiceActivity::class.java, intent).setup().get()

        assertEquals("http://127.0.0.1/teaser", shadowOf(activity.binding.webView).lastLoadedUrl)
        // A count of 1 means this one opening was recorded once for SN-7, the printer bound above.
        assertEquals(1, GlobalContext.get().get<BplusRemindService>().getRemindInfo(printer).count)
    }
}
