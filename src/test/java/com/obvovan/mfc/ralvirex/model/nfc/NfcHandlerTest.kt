package com.obvovan.mfc.ralvirex.model.nfc

import com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcMainViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The NFC handler that home's icons and the NFC screen get from Koin. */
@RunWith(RobolectricTestRunner::class)
class NfcHandlerTest {

    /** Home builds with the bound handler, which reports no NFC on a device without an adapter. */
    @Test
    fun homeBuildsAndTheHandlerReportsNoNfcWithoutAnAdapter() {
        HomeViewModel()
        assertFalse(GlobalContext.get().get<NfcHandler>().isAvailable())
    }

    /** A handover without a read tag is refused, and the NFC screen receives the error. */
    @Test
    fun noTagReadIsRefusedAndTheScreenGetsTheError() {
        val viewModel = NfcMainViewModel()
        assertFalse(viewModel.nfcService.isEnabled())
        assertNotNull(viewModel.lastException.value)
    }
}
