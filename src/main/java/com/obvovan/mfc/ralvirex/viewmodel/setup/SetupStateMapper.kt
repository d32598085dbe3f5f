/*
 * A Function1 callback that ignores its argument and writes one flag from a SetupDeviceViewModel
 * into the target MediatorLiveData. The flag depends on mode: idle state, not connecting, or retry
 * allowed.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import androidx.lifecycle.MediatorLiveData

class SetupStateMapper(
    private val target: MediatorLiveData<Any?>,
    private val deviceModel: SetupDeviceViewModel,
    private val mode: Int,
) : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {

    override fun invoke(
        p1: Any?
    ) {
        when (mode) {
            FIELD_IDLE -> target.setValue(deviceModel.isIdle)
            // A null connecting value yields false; only an explicit false counts.
            FIELD_CONNECTING -> target.setValue(deviceModel.connecting.value == false)
            else -> target.setValue(deviceModel.isRetryAllowed())
        }
    }

    companion object {
        val FIELD_IDLE = 0
        val FIELD_CONNECTING = 1
    }
}
