package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork

/**
 * Receives the outcome of a search for a model's setup access point (SetupViewModelContract.startSetup):
 * the setup network to join. A search that could not run ends like one that found nothing, with a
 * network of no known name, which the user joins by hand on the connect screen.
 */
fun interface DeviceEventCallback {
    fun onSetupScanCompleted(network: SetupNetwork)

    fun onScanFailed(model: ConnectionSettings) = onSetupScanCompleted(SetupNetwork(model, "", ""))
}
