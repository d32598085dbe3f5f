/*
 * Checks that ServiceScreenManagerImpl keeps the set-up step for the selected printer in the
 * preference store, tagged with the app version, and gives it back through createInfo. start loads
 * the selected-printer module together with AppInfo at version 5.1.0 and the remote services, so
 * it must run before the manager is made. The test then rewrites the stored version to 0.0.1, as
 * an older install would have left it.
 */
package com.obvovan.mfc.ralvirex.model.remote

import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.obvovan.mfc.ralvirex.model.data.AppInfo
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The service set-up keeps the step a printer stopped at, so the set-up screens resume it: the
 * step is stored per printer with the app version, read back while the version is the same, and
 * restarts at CHECK_SERVICE after an update; removing it ends the uncompleted set-up.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceScreenManagerImplTest {
    /**
     * The printer that start makes the only and selected device, so the manager's device is this
     * same object.
     */
    private val printer = Device(arrayOf(RemoteFunction()), SnmpClient(null, "127.0.0.1")).apply { serialNumber = "SN-7" }

    private fun start() = loadKoinModules(listOf(selectedPrinterModule(printer), module {
        single<AppInfo> { object : AppInfo { override val buildNumber = "1"; override val version = "5.1.0" } }
        single<RemoteInitializeService> { RemoteInitializeServiceImpl() }
        single<EnrolledService> { EnrolledServiceImpl() }
        single<AccountService> { AccountServiceImpl() }
    }))

    @Test
    fun theStepAPrinterStoppedAtIsKeptUntilItEndsAndRestartsAfterAnUpdate() {
        start()
        val setup = ServiceScreenManagerImpl()
        assertFalse(setup.isSetupRunning())

        // publishInfo stores the step for the selected printer, and createInfo then returns it for
        // that printer.
        setup.publishInfo(SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.GUIDE))
        assertEquals(SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.GUIDE), setup.createInfo(printer))
        assertSame(printer, setup.device)

        setup.removeInfo(SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.SETUP))
        assertEquals(SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.SETUP), setup.createInfo(printer))

        val prefs = GlobalContext.get().get<PreferenceStore>()
        val key = "ServiceScreenManagerImpl.keyUncompletedDevices"
        // Each stored entry keeps everything up to app_version= and gets 0.0.1 after it, so the
        // stored version no longer matches 5.1.0 and createInfo falls back to CHECK_SERVICE with
        // NONE.
        prefs.putStringArray(key, prefs.getStringArray(key)!!.map { it.replaceAfter("app_version=", "0.0.1") }.toTypedArray())
        assertEquals(SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE), setup.createInfo(printer))

        // After clear nothing is stored for the printer, so createInfo gives null and
        // isSetupRunning is false.
        setup.clear()
        assertNull(setup.createInfo(printer))
        assertTrue(!setup.isSetupRunning())
    }
}
