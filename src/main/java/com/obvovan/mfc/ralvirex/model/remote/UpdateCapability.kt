/*
 * Refreshes capabilityUpdated from the selected device's remote function, leaving it unchanged
 * when no device is selected.
 */
package com.obvovan.mfc.ralvirex.model.remote

import com.obvovan.mfc.ralvirex.extension.getRemoteFunction

suspend fun ServiceScreenManagerImpl.updateCapability() {
    val device = deviceRepository.selected

    if (device != null) {
        capabilityUpdated =
            device.getRemoteFunction().getValue()
    }
}
