/*
 * Tests how ServiceSetupViewModel turns its initialisation state and its error LiveData into a
 * progress value for each step, for a printer with a remote function and serial SN-8. The Koin
 * bindings are loaded before the view model is created. The test then sets the LiveData values by
 * hand and reads each step's progress after every change.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import app.errors3.ErrorDialogInfo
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
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.ServiceScreenManagerImpl
import com.obvovan.mfc.ralvirex.model.remote.selectedPrinterModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The service set-up screen shows the registration steps in order: while the account is being
 * linked the registration step is done and the link step runs, and an error marks only the step
 * that is running.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceSetupStepsTest {
    private val printer = Device(arrayOf(RemoteFunction()), SnmpClient(null, "127.0.0.1")).apply { serialNumber = "SN-8" }

    @Test
    fun anErrorMarksOnlyTheRunningStep() {
        loadKoinModules(listOf(selectedPrinterModule(printer), module {
            single<AppInfo> { object : AppInfo { override val buildNumber = "1"; override val version = "5.1.0" } }
            single<RemoteInitializeService> { RemoteInitializeServiceImpl() }
            single<EnrolledService> { EnrolledServiceImpl() }
            single<AccountService> { AccountServiceImpl() }
            single<SetupService> { ServiceScreenManagerImpl() }
        }))
        // Created only after the modules are loaded, so its services resolve.
        val vm = ServiceSetupViewModel()

        vm.initStateLiveData.value = RemoteInitState.LINKING_ACCOUNT
        assertEquals(RemoteStepProgress.DONE, vm.validateRegisterState().progress)
        assertEquals(RemoteStepProgress.IN_PROGRESS, vm.validateLinkAccountState().progress)

        // The error stays set from here to the end of the test. Only the running step, linking,
        // turns to ERROR, while registration stays DONE.
        vm.uiErrorLiveData.value = ErrorDialogInfo("title", "message")
        assertEquals(RemoteStepProgress.DONE, vm.validateRegisterState().progress)
        assertEquals(RemoteStepProgress.ERROR, vm.validateLinkAccountState().progress)

        // With the error still set, moving back to USER_CONFIRMATION makes registration the
        // running step. Registration therefore shows ERROR, and linking, not yet reached, shows
        // PENDING.
        vm.initStateLiveData.value = RemoteInitState.USER_CONFIRMATION
        assertEquals(RemoteStepProgress.ERROR, vm.validateRegisterState().progress)
        assertEquals(RemoteStepProgress.PENDING, vm.validateLinkAccountState().progress)
    }
}
