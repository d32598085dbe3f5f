/*
 * Runs NfcMainViewModel.handover against an NfcHandler whose availability is set per test and
 * which otherwise reports success and an established route. The handover helper binds the handler
 * in Koin and starts the handover. It then idles the main looper in a loop until the result
 * callback fires or five seconds pass. The tests check which handler function was installed, the
 * reported route, and whether clearing the view model starts NFC again.
 */
package com.obvovan.mfc.ralvirex.viewmodel.nfc

import android.content.Intent
import android.os.Looper
import app.logging2.SettingsListener
import app.ui.observe.ObserverHandle
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.nfc.HandoverResult
import com.obvovan.mfc.ralvirex.model.nfc.HandoverRoute
import com.obvovan.mfc.ralvirex.model.nfc.NfcHandleFunc
import com.obvovan.mfc.ralvirex.model.nfc.NfcHandler
import logging.Logger
import logging.LoggerConfig
import logging.LoggerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** NFC touch-to-print: the handover result reaches the screen, and an established link restarts NFC. */
@RunWith(RobolectricTestRunner::class)
class NfcMainViewModelTest {

    /**
     * waitForResult returns SUCCEED at once, and start only counts calls, so a test can tell
     * whether onCleared started NFC again.
     */
    private class Handler(val available: Boolean) : NfcHandler {
        /**
         * Holds the function the view model installs through setHandler; it is null until then.
         */
        var handlerFunc: NfcHandleFunc? = null
        var starts = 0
        /**
         * Reading error throws IllegalStateException, so any path that reads it would fail the
         * test.
         */
        override val error: RalviRexException get() = throw IllegalStateException()
        override fun isAvailable() = available
        override fun isEnabled() = true
        override suspend fun waitForResult() = HandoverResult.SUCCEED
        override fun setHandler(handler: NfcHandleFunc?) { handlerFunc = handler }
        override fun handleIntent(intent: Intent) = false
        override fun start() { starts++ }
        override fun cancel() = Unit
        override fun getHandoverRoute() = HandoverRoute.ESTABLISHED
        override fun addObserver(observer: ObserverHandle) = Unit
        override fun removeObserver(observer: ObserverHandle) = Unit
    }

    private fun handover(handler: Handler): Pair<NfcMainViewModel, HandoverResult> {
        loadKoinModules(module {
            single<Logger> { LoggerImpl().apply { config = LoggerConfig.Builder().build() } }
            single<SessionLogger> { ViewModelRegistry() }
            single<SettingsListener> {
                object : SettingsListener {
                    override fun onSettingsUpdated(settings: MutableMap<String, String>?) = Unit
                    override fun onReset() = Unit
                    override fun setEnabled(enabled: Boolean) = Unit
                }
            }
            single<NfcHandler> { handler }
        })
        // Built after the module is loaded.
        val viewModel = NfcMainViewModel()
        var result: HandoverResult? = null
        // The callback stores the result, and the loop below waits for it.
        viewModel.handover { result = it }
        // Five-second deadline. Each round idles the looper and sleeps 10 ms so background work
        // can post the result; if time runs out, result!! throws.
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel to result!!
    }

    @Test
    fun establishedHandoverRestartsNfcWhenTheScreenCloses() {
        val handler = Handler(available = true)
        val (viewModel, result) = handover(handler)
        // The view model installed PRINT as the handler function.
        assertEquals(NfcHandleFunc.PRINT, handler.handlerFunc)
        assertEquals(HandoverResult.SUCCEED, result)
        // The route matches the handler's ESTABLISHED here; with NFC unavailable, the second test
        // sees UNKNOWN instead.
        assertEquals(HandoverRoute.ESTABLISHED, viewModel.route)
        // onCleared after an established handover must call start exactly once.
        viewModel.onCleared()
        assertEquals(1, handler.starts)
    }

    @Test
    fun unavailableNfcFailsWithoutWaiting() {
        val handler = Handler(available = false)
        val (viewModel, result) = handover(handler)
        // With isAvailable false the result is FAILED, although waitForResult would have returned
        // SUCCEED.
        assertEquals(HandoverResult.FAILED, result)
        assertEquals(HandoverRoute.UNKNOWN, viewModel.route)
        viewModel.onCleared()
        // No restart follows a handover that never started.
        assertEquals(0, handler.starts)
    }
}
