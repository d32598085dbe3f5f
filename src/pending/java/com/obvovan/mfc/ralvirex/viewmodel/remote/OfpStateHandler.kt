/*
 * Maps registration progress onto the model's initState. Token fetching becomes ACTIVATING_OFP,
 * scan registration becomes REGISTERING_SCAN_TO_APP, and finishing becomes COMPLETED.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import com.obvovan.mfc.ralvirex.model.remote.RegisterOfpState

internal class OfpStateHandler(private val model: RemoteInitPrepareViewModel) : (RegisterOfpState) -> Unit {

    override operator fun invoke(it: RegisterOfpState) {
        // Any other state leaves initState unchanged.
        when (it) {
            RegisterOfpState.GETTING_TOKEN -> model.initState.k(RemoteInitState.ACTIVATING_OFP)
            RegisterOfpState.REGISTERING_SCAN_TO_MOBILE -> model.initState.k(RemoteInitState.REGISTERING_SCAN_TO_APP)
            RegisterOfpState.FINISHING -> model.initState.k(RemoteInitState.COMPLETED)
            else -> { /* skip */
            }
        }
    }
}
