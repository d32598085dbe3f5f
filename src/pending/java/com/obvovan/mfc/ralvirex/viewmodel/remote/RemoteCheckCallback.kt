/*
 * Turns a callback argument into a Boolean in the given LiveData, reading it according to mode.
 * Mode 0 takes a Device and posts whether its push-scan function is available. Mode 1 and every
 * other mode take an optional error dialog and post whether its error code string equals one of
 * that mode's fixed codes.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getPushScanFunction
import errors.ErrorDialogInfo

class RemoteCheckCallback(
    val liveData: MutableLiveData<Boolean?>,
    val mode: Int
) : Function1<Any?, Unit> {
    /**
     * setValue is used, so invoke must run on the main thread.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects a Device; any other argument makes this cast throw.
                val device = p1 as Device
                liveData.value = device.getPushScanFunction().isAvailable
            }
            1 -> {
                // A null dialog, detail or error code yields null, which matches no code, so false
                // is posted.
                val dialogInfo = p1 as ErrorDialogInfo?
                liveData.value =
                    (if (dialogInfo != null) {
                        val errorCode = dialogInfo.detail?.errorCode
                        errorCode?.toString()
                    } else {
                        null
                    }).let { it == "AS0108-00000003" || it == "AS0108-00000001" }
            }
            else -> {
                // Every mode other than 0 and 1 lands here and checks a single code.
                val dialogInfo = p1 as ErrorDialogInfo?
                liveData.value =
                    (if (dialogInfo != null) {
                        val errorCode = dialogInfo.detail?.errorCode
                        errorCode?.toString()
                    } else {
                        null
                    }).let { it == "AS0107-00000000" }
            }
        }
    }
}
