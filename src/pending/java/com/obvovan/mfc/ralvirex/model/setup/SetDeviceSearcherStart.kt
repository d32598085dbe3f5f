/*
 * After 20 seconds without a match, marks the timeout and notifies the listener.
 */
package com.obvovan.mfc.ralvirex.model.setup

import kotlinx.coroutines.delay

internal suspend fun SetDeviceSearcher.awaitTimeout() {
    delay(20_000)
    if (!found) {
        timedOut = true
        listener?.get()?.onSearchTimeout()
    }
}
