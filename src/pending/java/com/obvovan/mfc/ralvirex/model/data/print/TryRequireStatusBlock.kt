package com.obvovan.mfc.ralvirex.model.data.print

import V4.e_2
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun PrinterServiceImpl.tryRequireStatusBlock() {

    try {
        statusMutex = e_2(1)
        statusWatcher.addObserver(this)
        statusMutex?.let {
            it.d()
        }
    } finally {
        // Cleanup must run even after cancellation, and NonCancellable lets it suspend then.
        withContext(NonCancellable) {
            statusCleanup()
        }
    }
}
