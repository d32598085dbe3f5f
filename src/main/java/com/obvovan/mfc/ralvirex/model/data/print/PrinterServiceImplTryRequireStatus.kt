package com.obvovan.mfc.ralvirex.model.data.print

/**
 * Clears any waiting status request and unregisters this service from the status watcher.
 */
suspend fun PrinterServiceImpl.clearStatusObserver() {
    statusMutex = null
    statusWatcher.removeObserver(this)
}
