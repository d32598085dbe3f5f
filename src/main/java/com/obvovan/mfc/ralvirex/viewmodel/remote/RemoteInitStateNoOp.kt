/*
 * Accepts a RemoteInitState and discards it, for places that require a callback.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

internal class RemoteInitStateNoOp : (RemoteInitState) -> Unit {
    override fun invoke(state: RemoteInitState) { /* no op */
    }
}
