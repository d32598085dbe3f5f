/*
 * Maps one observed source value to a Boolean written into a MediatorLiveData, and the integer
 * kind fixed at construction chooses the rule. Instances are used as plain (Any?) -> Unit
 * functions. Each call casts the untyped value to the type its kind expects, so a value of the
 * wrong type throws.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MediatorLiveData
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel

// Sets a derived Boolean LiveData from an observed source value; kind selects the rule
class DeviceLiveDataSetter(
    private val liveData: MediatorLiveData<Boolean>,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Always selects kind 4, the password rule.
     */
    constructor(liveData: MediatorLiveData<Boolean>,
                m: ChangePasswordViewModel) : this(liveData, 4)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val txt = p1 as String
                // Any non-empty text gives true, even text that is only whitespace.
                liveData.value = txt.isNotEmpty()
            }
            1 -> {
                // A null device gives false; kinds 2 and 6 apply this same rule.
                val device = p1 as Device?
                liveData.value = device?.isP2pConnecting() ?: false
            }
            2 -> {
                val device = p1 as Device?
                liveData.value = device?.isP2pConnecting() ?: false
            }
            3 -> {
                val status = p1 as CommunicationStatus
                liveData.value = (status == CommunicationStatus.ONLINE_REMOTE)
            }
            4 -> {
                val txt = p1 as String
                // True only for non-empty text that fails validation, so an empty field shows no
                // error; for example "" gives false.
                val isInvalid = !ChangePasswordViewModel.isValidPassword(txt) && txt.isNotEmpty()
                liveData.value = isInvalid
            }
            5 -> {
                val canDetect = p1 as Boolean
                liveData.value = !canDetect
            }
            6 -> {
                val device = p1 as Device?
                liveData.value = device?.isP2pConnecting() ?: false
            }
            else -> {
                // Every kind below 0 or above 6 lands here and expects a List.
                val devices = p1 as List<*>
                liveData.value = devices.isNotEmpty()
            }
        }
    }
}
