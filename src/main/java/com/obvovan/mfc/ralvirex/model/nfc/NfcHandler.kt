/*
 * Declares the NFC handover contract: availability and enabled checks, a settable callback, intent
 * handling, start and cancel, a route query and a suspending waitForResult that yields a
 * HandoverResult.
 */
package com.obvovan.mfc.ralvirex.model.nfc

import android.content.Intent
import app.ui.observe.DeviceEvent
import com.obvovan.mfc.ralvirex.model.error.RalviRexException

interface NfcHandler : DeviceEvent {

    val error: RalviRexException?

    fun isAvailable(): Boolean

    fun isEnabled(): Boolean

    suspend fun waitForResult(): HandoverResult

    fun setHandler(handler: NfcHandleFunc?)

    fun handleIntent(intent: Intent): Boolean

    fun start()

    fun cancel()

    fun getHandoverRoute(): HandoverRoute
}
