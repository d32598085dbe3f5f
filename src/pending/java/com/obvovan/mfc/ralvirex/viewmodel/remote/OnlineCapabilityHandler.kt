/*
 * Sets the model's useWiredLink flag from a capability callback, overwriting the earlier value on
 * each call.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import com.galbeza.bloomsdk.capability.CapabilityValue
import com.galbeza.bloomsdk.capability.IntCapabilityValue

/**
 * Records whether the reported capability value equals 1.
 */
internal class OnlineCapabilityHandler(private val model: RemoteInitPrepareViewModel) : (CapabilityValue) -> Unit {
    override operator fun invoke(it: CapabilityValue) {
        // A capability value that is not an integer always yields false.
        model.useWiredLink = it is IntCapabilityValue && it.value == 1
    }
}
