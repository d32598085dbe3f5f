/*
 * Function object that turns one incoming value into a derived value on liveData, with id choosing
 * the rule. Each call casts value to the type its branch expects, computes a Boolean (or, for id
 * 11, an error object or null) and writes it with setValue, which LiveData allows only on the main
 * thread. Ids 0 to 15 have their own branches, and any other id reports whether a nullable Device
 * is P2P-connected. A value of the wrong type, or null where the branch does not accept it, makes
 * the cast throw.
 */
package com.obvovan.mfc.ralvirex.view.scan

import androidx.lifecycle.MediatorLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.pushscan.PushScanInvalidNameException
import com.galbeza.bloomsdk.status.SuppliesType
import com.obvovan.mfc.ralvirex.extension.getPushScanFunction
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.extension.isSpecialFirmUpdateDevice
import com.obvovan.mfc.ralvirex.extension.isP2pConnected
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.viewmodel.device.ChangeEWSPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import app.support.resolveService
import app.errors3.ErrorDialogInfo

/**
 * 受け取った値を項目ごとに判定し、対象のLiveDataへ設定するCallback。
 */
class ScanPreviewStateCallback(val liveData: MediatorLiveData<Any?>, val id: Int) : (Any?) -> Unit {
    /**
     * The model argument is not used; this constructor only fixes id 3, the password check.
     */
    constructor(liveData: MediatorLiveData<Any?>, model: ChangeEWSPasswordViewModel) : this(liveData, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                // The result is the negation of the input, so a null value fails the cast.
                liveData.setValue(!(value as Boolean))
            }
            1 -> {
                // A null device yields false.
                liveData.setValue((value as Device?)?.isP2pConnecting() ?: false)
            }
            2 -> {
                // True for any non-empty string.
                liveData.setValue((value as String).length > 0)
            }
            3 -> {
                // The double negation comes down to valid and non-empty, so "" is always false.
                liveData.setValue(!(!ChangeEWSPasswordViewModel.isValidPassword(value as String) || (value as String).isEmpty()))
            }
            4 -> {
                // True whenever an error info is present, false for null.
                liveData.setValue(value as ErrorDialogInfo? != null)
            }
            5 -> {
                // True only when the device's supplies type is TANK.
                liveData.setValue((value as Device).getStatusFunction().capability.suppliesType == SuppliesType.TANK)
            }
            6 -> {
                liveData.setValue((value as Device).isSpecialFirmUpdateDevice())
            }
            7 -> {
                liveData.setValue((value as String).length > 0)
            }
            8 -> {
                liveData.setValue((value as Device?)?.isP2pConnecting() ?: false)
            }
            9 -> {
                // ステップの順番(1始まり、null は 0)で判定する
                val step = value as SpecialFirmUpdatableViewModel.FirmwareUpdateStep?
                val index: Int = (step?.ordinal ?: -1) + 1
                // A null step gives 0, the first declared step 1 and the second 2, so only those
                // two steps yield true. Ids 10 and 12 repeat this rule.
                liveData.setValue(index == 1 || index == 2)
            }
            10 -> {
                // ステップの順番(1始まり、null は 0)で判定する
                val step = value as SpecialFirmUpdatableViewModel.FirmwareUpdateStep?
                val index: Int = (step?.ordinal ?: -1) + 1
                liveData.setValue(index == 1 || index == 2)
            }
            11 -> {
                // 名前が不正な場合はエラーを設定し、正しい場合は null を設定する
                val value = value as String
                // The name must have 1 to 15 characters, all from letters, digits, space and
                // $@!#&[]^_. For example, "Scan 1" gives null, while "Scan-1" (hyphen) or a
                // 16-character name sets the error.
                if (value.isEmpty() || value.length > 15 || Regex("[a-zA-Z0-9\$@!#&\\[\\]^_ ]+").matches(value).not()) {
                    liveData.setValue(PushScanInvalidNameException().toRalviRexException().resolveService())
                } else {
                    liveData.setValue(null)
                }
            }
            12 -> {
                // ステップの順番(1始まり、null は 0)で判定する
                val step = value as SpecialFirmUpdatableViewModel.FirmwareUpdateStep?
                val index: Int = (step?.ordinal ?: -1) + 1
                liveData.setValue(index == 1 || index == 2)
            }
            13 -> {
                // True only when the device's push scan is available.
                liveData.setValue((value as Device).getPushScanFunction().getAvailable())
            }
            14 -> {
                // 指定のエラーコード、または指定の接頭辞で始まるエラーコードなら true
                val value = value as ErrorDialogInfo?
                val code = value?.errorDetail?.errorCode?.toString()
                // A null info, detail or code gives a null string, which matches no exact code and
                // fails every prefix check, so the result is false.
                liveData.setValue(when (code) {
                    "AS0105-00000000",
                    "AS0105-00000001",
                    "AS0105-00000002",
                    "AS0104-00000000",
                    "AS0104-00000001",
                    "AS0104-00000002",
                    "AS0104-00000003",
                    "AS0104-00000004",
                    "AS0104-00000005",
                    "AS0103-00000000",
                    "AS0103-00000001",
                    "AS0103-00000002",
                    "AS0300-00000000",
                    "AS0110-00000000",
                    "AS0109-00000000",
                    "AS0108-00000001",
                    "AS0108-00000003",
                    "AS0106-00000000",
                    "AS0106-00000001",
                    "AS0106-00000002",
                    "AS0106-00000003",
                    "AS0106-00000004",
                    "AS0106-00000005" -> true
                    else -> listOf("AS0101-", "AS0113-", "AS0100-").any {
                        // Prefixes are checked only after the exact list misses, so
                        // "AS0101-00000009" is true.
                        code?.startsWith(it) ?: false
                    }
                })
            }
            15 -> {
                val value = value as ErrorDialogInfo?
                val code = value?.errorDetail?.errorCode?.toString()
                // Only these five exact codes are true, with no prefix matching. Unlike id 14,
                // AS0107-00000000 is accepted here.
                liveData.setValue(when (code) {
                    "AS0104-00000001",
                    "AS0104-00000003",
                    "AS0107-00000000",
                    "AS0106-00000001",
                    "AS0106-00000003" -> true
                    else -> false
                })
            }
            else -> {
                // Ids outside 0 to 15 end here, where a null device yields false.
                liveData.setValue((value as Device?)?.isP2pConnected() ?: false)
            }
        }
    }
}
