/*
 * Turns one incoming value into a value for the output MediatorLiveData, and the integer kind
 * fixed at construction picks which conversion runs. The class is a Function1, so it can be passed
 * wherever an (Any?) -> Unit callback is expected. Each invoke casts the input to the type that
 * kind expects and writes a Boolean, a color list or a device list to output. Most kinds are
 * yes/no checks on a device, password, error dialog info, communication status or firmware step,
 * and kind 5 filters supply colors. Any kind not matched by the numbered branches runs a
 * model-name search over DeviceCatalog and writes the ordered list of matching ConnectionSettings.
 */
package com.obvovan.mfc.ralvirex.view.scan

import androidx.lifecycle.MediatorLiveData
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.requiresSpecialUpdate
import com.obvovan.mfc.ralvirex.extension.isP2pConnected
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.setup.DeviceCatalog
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.model.status.SuppliesInfo
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.ChangeEWSPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import app.util2.CommonUtils
import app.errors3.ErrorDialogInfo
import java.util.Locale

class LiveDataValueMapper(
    /* Live data that receives the mapped value */
    val output: MediatorLiveData<Any?>,

        /* Selects which mapping is applied */
        val kind:Int
) : Function1<Any?, Unit> {


    /**
     * Accepts a view model but passes only output and kind on, so the view model is not kept.
     */
    constructor(
        output: MediatorLiveData<Any?>,
        viewModel: BaseViewModel,
        kind:Int
    ): this(output, kind)

    /**
     * Fixes kind to 5, the supply-color mapping; model is not kept.
     */
    constructor(
        model: DeviceSettingViewModel,
        output: MediatorLiveData<Any?>
    ): this(output, 5)


    /**
     * Casts are not checked against kind, so a value of another type throws ClassCastException.
     * Non-nullable casts, such as those for kinds 0, 2, 5, 7–10, 17 and the search, also throw
     * when the input is null.
     */
    override fun invoke(input: Any?) {
        when(kind) {
            
            // Inverted flag
            0->   output.value = !(input as Boolean)
            
            // P2P connected
            1-> output.value = (input as Device?)?.isP2pConnected() ?: false
            
            // Non-empty EWS password that fails the password check
            2-> output.value = with(input as String) {
                // Empty input maps to false even though it is not a valid password; only non-empty
                // rejected text gives true.
                !ChangeEWSPasswordViewModel.isValidPassword(this) && isNotEmpty()
            }
            
            // Firmware update available
            3-> output.value = (input as Device?)?.requiresSpecialUpdate() ?: false
            
            // Error dialog present
            4-> output.value = (input as ErrorDialogInfo?) != null
            
            // Colors with a non-genuine supply or a remaining life error
            5-> {
                // A null input throws here instead of giving an empty list.
                val suppliesInfo = input as SuppliesInfo
                val colors = suppliesInfo.colors
                val status = suppliesInfo.status
                // If either colors or status is null, the result is an empty list.
                val supplyArray = if (colors != null && status != null) {
                    colors.filter { color ->
                        val genuineStatuses = status.genuineStatus
                        when {
                            // A non-empty genuine-status map takes over for every color, and
                            // remaining life is then ignored. For example, a color marked
                            // NON_GENUINE is kept whatever its remaining life. A color missing
                            // from the map gives null, which falls to else and is dropped.
                            genuineStatuses != null && !genuineStatuses.isEmpty() -> when (status.genuineStatus?.get(color)?.value) {
                                SuppliesStatus.GenuineStatus.NON_GENUINE,
                                SuppliesStatus.GenuineStatus.RECYCLED_NON_GENUINE -> true
                                else -> false
                            }
                            else -> when (status.suppliesRemainingLives?.get(color)?.value) {
                                // Reached only when the genuine map is null or empty; a color is
                                // kept only when its remaining life is REMAINING_LIFE_ERROR.
                                SuppliesStatus.RemainingLife.REMAINING_LIFE_ERROR -> true
                                else -> false
                            }
                        }
                    }
                } else {
                    emptyList()
                }
                
                // Lists are compared by content, so an equal new list is not set again and
                // observers are not notified a second time.
                if (supplyArray != output.value) {
                    output.value = supplyArray
                }
            }
            
            // Online through the remote service
            6-> output.value = (input as CommunicationStatus?) == CommunicationStatus.ONLINE_REMOTE
            
            // Has URL / Remote Function
            7-> output.value = (input as Device).getRemoteFunction().getCapability()?.baseUrl?.isNotEmpty() ?: false
            
            // Non-empty text
            8-> output.value = with(input as String) {
                isNotEmpty()
            }
            
            // Non-empty password that fails the password check
            9-> output.value = with(input as String) {
                // Same rule as kind 2, but checked with ChangePasswordViewModel's password rule.
                !ChangePasswordViewModel.isValidPassword(this) && isNotEmpty()
            }
            
            // Empty list
            10-> output.value = (input as List<*>).isEmpty()
            
            // P2P connected
            11-> output.value = (input as Device?)?.isP2pConnected() ?: false
            
            // ErrorCode -> AS0120-00000000
            12-> output.value = with((input as ErrorDialogInfo?)?.errorDetail?.errorCode?.toString()) {
                // Compares the code's string form; a null info, detail or code gives null, which
                // is not equal, so the result is false.
                this == "AS0120-00000000"
            }

            // Remote Error
            13-> output.value = (input as ErrorDialogInfo?)?.errorDetail?.errorCode?.toString().let { errorCode ->
                when (errorCode) {
                    "AS0104-00000001",
                    "AS0104-00000003",
                    "AS0106-00000001",
                    "AS0106-00000003" -> true
                    else -> {
                        // Codes outside the exact list still count when they contain either
                        // prefix. For example, "AS0101-00000005" gives true. A null code gives
                        // false through the elvis.
                        listOf("AS0101-", "AS0301-").any {
                            errorCode?.contains(it) ?: false
                        }
                    }
                }
            }
            
            // Error codes from the listed set
            14-> output.value = (input as ErrorDialogInfo?)?.errorDetail?.errorCode?.toString().let {
                // indexOf(null) returns -1, so a missing error code maps to false.
                when {
                    listOf(
                            "AS0301-00000000",
                            "AS0312-00000000",
                            "AS0311-00000000",
                            "AS0310-00000000",
                            "AS0107-00000001"
                    ).indexOf(it) >= 0 -> true

                    else -> false
                }
            }

            // ErrorCode -> AS0311-00000000
            15-> output.value = with((input as ErrorDialogInfo?)?.errorDetail?.errorCode?.toString()) {
                this == "AS0311-00000000"
            }

            // Firmware update in progress or finished
            16-> output.value = when (input as SpecialFirmUpdatableViewModel.FirmwareUpdateStep?) {
                // A null step falls to else and gives false.
                SpecialFirmUpdatableViewModel.FirmwareUpdateStep.FEEDING,
                SpecialFirmUpdatableViewModel.FirmwareUpdateStep.FINISH_FEEDING -> true

                else -> false
            }

            // Non-empty list
            17-> output.value = (input as List<*>).isNotEmpty()

            // No device or an empty device
            18-> output.value = (input as Device?)?.run {
                // A null device gives true through the elvis; a non-null device gives true only
                // when it is an EmptyDevice.
                this is EmptyDevice
            } ?: true
            
            // Device search by model name
            else-> output.value = (input as String).let {

                val dicSearchWordToDevice = DeviceCatalog.devicesByNormalizedName
                // The query goes through removeSubstrings with "-" and " " and then toLowerUs
                // before any matching.
                val validData = CommonUtils.toLowerUs(
                        CommonUtils.removeSubstrings(
                                it,
                                "-",
                                " "
                        )
                )

                // Empty query lists every device
                if (validData.isEmpty()) {
                    // An empty query returns every value of devicesByNormalizedName in that map's
                    // iteration order, without sorting.
                    val newList = ArrayList<ConnectionSettings>(dicSearchWordToDevice.size)
                    dicSearchWordToDevice.entries.forEach {
                        newList.add(it.value)
                    }

                    newList
                }
                else {
                    val dicNormalizedNameToSearchModel = DeviceCatalog.devicesByName
                    val newModels = ArrayList<ConnectionSettings>()

                    // Only letters, digits, whitespace and hyphens are searched
                    if (validData.replace("[0-9a-zA-Z\\s-]".toRegex(), "").length <= 0) {
                        // Upper-cases the query and strips whitespace, '|' and '-', since the
                        // character class also contains '|'.
                        when (val upperCaseWord = CommonUtils.toUpperUs(validData.replace("[\\s|-]".toRegex(), ""))) {

                            // Nothing left after removing separators
                            "" -> {
                                newModels.clear()
                                // When only separators remain, every catalog device is returned,
                                // unsorted.
                                dicSearchWordToDevice.entries.forEach {
                                    newModels.add(it.value)
                                }
                            }
                            else -> when (upperCaseWord.toIntOrNull()) {
                                // A query that does not parse as an Int, such as a mixed or very
                                // long digit string, is matched by regex against letterName.
                                null -> {
                                    val list1 = ArrayList<ConnectionSettings>()
                                    val list2 = ArrayList<ConnectionSettings>()

                                    // First run of non-digit characters
                                    val letterChars = upperCaseWord.toCharArray()
                                    // Keeps the first run of non-digit characters and stops at the
                                    // first digit after that run starts. For "12BC3", letterStart
                                    // is 2 and letterEnd is 3, giving "BC".
                                    var letterStart = -1
                                    var letterEnd = -1
                                    for (index in letterChars.indices) {
                                        if (letterChars[index].toString().toIntOrNull() != null) {
                                            if (letterStart != -1) {
                                                break
                                            }
                                        } else {
                                            if (letterStart == -1) {
                                                letterStart = index
                                            }
                                            if (index >= letterEnd) {
                                                letterEnd = index
                                            }
                                        }
                                    }
                                    val inputFirstCharactersCheck = if (letterStart != -1) {
                                        upperCaseWord.substring(letterStart, letterEnd + 1)
                                    } else {
                                        ""
                                    }

                                    // First run of digits
                                    val digitChars = upperCaseWord.toCharArray()
                                    // Keeps the first run of digits the same way. For "A12BC" that
                                    // is "12", and any later runs are ignored.
                                    var digitStart = -1
                                    var digitEnd = -1
                                    for (index in digitChars.indices) {
                                        if (digitChars[index].toString().toIntOrNull() != null) {
                                            if (digitStart == -1) {
                                                digitStart = index
                                            }
                                            if (index >= digitEnd) {
                                                digitEnd = index
                                            }
                                        } else if (digitStart != -1) {
                                            break
                                        }
                                    }
                                    val numbers = if (digitStart != -1) {
                                        upperCaseWord.substring(digitStart, digitEnd + 1)
                                    } else {
                                        ""
                                    }
                                    // The first character decides whether the letter run or the
                                    // digit run leads the pattern.
                                    val wordFirst = upperCaseWord.substring(0, 1)

                                    // Keep the order in which digits and letters were typed
                                    val regexStringBuild = when (wordFirst.toIntOrNull()) {

                                        null -> {
                                            // For "A12BC" the pattern is "A[0-9A-Z]*12", which
                                            // allows any letters or digits between the two runs.
                                            String.format(Locale.US, "%s[0-9A-Z]*%s", inputFirstCharactersCheck, numbers)
                                        }
                                        else ->{
                                            // For "12BC3" the pattern is "12[0-9A-Z]*BC", so the
                                            // trailing "3" plays no part.
                                            String.format(Locale.US, "%s[0-9A-Z]*%s", numbers, inputFirstCharactersCheck)
                                        }
                                    }
                                    // The anchored form matches only at the start of letterName;
                                    // the unanchored form matches anywhere.
                                    val regexString = "^$regexStringBuild"
                                    dicNormalizedNameToSearchModel.values.forEach {
                                        // A name that matches at its start goes into list1, and
                                        // only otherwise is the unanchored match tried for list2,
                                        // so no device lands in both lists.
                                        if (Regex(regexString).containsMatchIn(it.letterName)) {
                                            list1.add(it.device)
                                        } else if (Regex(regexStringBuild).containsMatchIn(it.letterName)) {
                                            list2.add(it.device)
                                        }
                                    }

                                    // Prefix matches first, then other matches
                                    DeviceCatalog.sortDevices(list1)
                                    newModels.addAll(list1)
                                    DeviceCatalog.sortDevices(list2)
                                    newModels.addAll(list2)
                                }
                                else -> {
                                    // Prefix matches
                                    val list1 = ArrayList<ConnectionSettings>()
                                    
                                    // Other matches
                                    val list2 = ArrayList<ConnectionSettings>()
                                    
                                    dicNormalizedNameToSearchModel.run {
                                        values.forEach {
                                            // A whole-number query is compared with numberName as
                                            // text. For example, "12" puts "120" in list1 and
                                            // "312" in list2.
                                            val numberName = it.numberName
                                            val device = it.device
                                            if (numberName.startsWith(upperCaseWord)) {
                                                list1.add(device)
                                            } else if (it.numberName.contains(upperCaseWord)) {
                                                list2.add(device)
                                            }
                                        }
                                    }
                                    DeviceCatalog.sortDevices(list1)
                                    newModels.addAll(list1)
                                    DeviceCatalog.sortDevices(list2)
                                    newModels.addAll(list2)
                                }
                            }
                        }
                    }
                    // This ArrayList becomes the let result, and so becomes output.value.
                    newModels
                }
            }
        }
    }
}
