package com.obvovan.mfc.ralvirex.model.data.print

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

internal suspend fun PrinterServiceImpl.tryRequireStatusBlock() {

    try {
        // No permit is free: acquire waits until the watcher's next report releases one.
        statusMutex = Semaphore(1, 1)
        statusWatcher.addObserver(this)
        statusMutex?.let {
            it.acquire()
        }
    } finally {
        // Cleanup must run even after cancellation, and NonCancellable lets it suspend then.
        withContext(NonCancellable) {
            clearStatusObserver()
        }
    }
}
