/*
 * Checks that the guidance screen and then the entry screen move one SetupService through its
 * remote-setup statuses in turn. Before any screen is built, Koin's global context gets a US
 * region, a selected printer SN-G1 and the opt-in agreement. The SetupService is resolved once and
 * read by both assertions. The second status can only follow from the first, so the click must
 * come before the deep link.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.content.Intent
import android.net.Uri
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.model.remote.selectedPrinterModule
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.obvovan.mfc.ralvirex.view.EntryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The guidance's Continue records the firmware check, from which the return from the portal's sign-in goes on with the registration. */
@RunWith(RobolectricTestRunner::class)
class RemoteGuidanceActivityTest {

    @Test
    fun continueRecordsTheStatusTheReturnFromSignInResumes() {
        // The context's own ItemSelection gets its region first and is then rebound below as a
        // single, so later lookups get this instance with US already current.
        val region = GlobalContext.get().get<ItemSelection>().apply { setCurrent(RegionInfo("US", "United States")) }
        // The serial SN-G1 set here must equal the serial in the path of the deep link opened at
        // the end.
        loadKoinModules(listOf(selectedPrinterModule(Device(arrayOf(RemoteFunction()), SnmpClient(null, "127.0.0.1")).apply { serialNumber = "SN-G1" }),
            module { single { region } }))
        GlobalContext.get().get<PreferenceStore>().putInteger(7, OptInSettings.HAS_AGREEMENT)
        val setup = GlobalContext.get().get<SetupService>()
        val guidance = Robolectric.buildActivity(RemoteGuidanceActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        guidance.binding.actionButton.performClick()
        assertEquals(SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.FIRMWARE_CHECK), setup.info)

        // The view intent carries the same serial and a token query, and setup() runs the entry
        // screen's creation, so the status is checked at once with no idling.
        Robolectric.buildActivity(EntryActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("brother.ralvirex://login/setup/SN-G1?token=T1"))).setup()
        assertEquals(SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.GUIDE_REDIRECT), setup.info)
    }
}
