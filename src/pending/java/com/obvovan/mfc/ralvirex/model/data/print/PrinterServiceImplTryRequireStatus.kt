package com.obvovan.mfc.ralvirex.model.data.print

/**
 * Clears any stored status continuation and unregisters this service from the status watcher.
 */
suspend fun PrinterServiceImpl.clearStatusObserver() {
    statusUpdateContinuation = null
    statusWatcher.removeObserver(this)
}
