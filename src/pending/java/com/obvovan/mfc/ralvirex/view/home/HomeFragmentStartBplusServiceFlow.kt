/*
 * Looks up a RemoteServiceChecker from the Koin global container and, on the main dispatcher,
 * shows the activated screen if the service is available, otherwise the activation screen.
 */
package com.obvovan.mfc.ralvirex.view.home

import com.obvovan.mfc.ralvirex.model.remote.RemoteServiceChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

private suspend fun HomeFragment.startBplusServiceFlow() {
    // // Start "B+" service.
    val remoteServiceChecker: RemoteServiceChecker = GlobalContext.get().get()
    // The availability check runs in the caller's coroutine, before any UI work is launched.
    if (remoteServiceChecker.isServiceAvailable()) {
        // // The service has been activated.
        launch(Dispatchers.Main) {
            showBplusServiceActivated()
        }
    } else {
        // // Activate the service.
        launch(Dispatchers.Main) {
            showBplusService()
        }
    }
}
