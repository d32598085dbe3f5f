/*
 * Extension functions on TextView turn nullable model and status values into displayed text,
 * mostly by mapping them to string resource ids and resolving them through the view's context.
 * Each function sets the text on its own, and no state is shared between them. A null input clears
 * the text in most of them, but bindFirmwareUpdateStep shows its default resource and
 * bindScanState leaves the text as it was. Resource lookups that can throw are caught, so the
 * result is empty text or, for names, the raw name.
 */
@file:JvmName("TextViewBindings")

package com.obvovan.mfc.ralvirex.view.binding

import android.annotation.SuppressLint
import android.widget.TextView
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.caps.PrintCutOption
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.status.MachineStatus
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintJobSettings
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsEntry
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsLabels
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsList
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsTextEntry
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep
import com.obvovan.mfc.ralvirex.viewmodel.scan.FileFormatSetting
import com.obvovan.mfc.ralvirex.viewmodel.scan.FileNameSetting
import com.obvovan.mfc.ralvirex.viewmodel.scan.FileSizeSetting
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettings

/**
 * A null device gives empty text; otherwise the text is whatever getModelName returns for it.
 */
fun TextView.bindDevice(device: Device?) {
    text = device?.run { getModelName() } ?: ""
}

/**
 * Only the two online states read the machine status. A remote server error has its own message,
 * and any other non-null state shows the ready message.
 */
fun TextView.bindConnectionStatus(stat: CommunicationStatus?, status: MachineStatus?) {
    text = when (stat) {
        null -> ""

        CommunicationStatus.SERVER_ERROR_REMOTE -> context.getText(R.string.msg_error_remote)

        CommunicationStatus.ONLINE_LOCAL, CommunicationStatus.ONLINE_REMOTE -> {
            // A missing status or condition shows nothing. RUNNING, WARNING and DOWN show the
            // machine's own message, or nothing if it has none, and every other condition shows
            // the ready message.
            if (status != null && status.condition != null) {
                when (status.condition) {
                    MachineStatus.Condition.RUNNING, MachineStatus.Condition.WARNING, MachineStatus.Condition.DOWN -> {
                        status.statusMessage ?: ""
                    }

                    else -> context.getString(R.string.msg_readydevice)
                }
            } else {
                ""
            }
        }

        else -> {
            context.getString(R.string.msg_readydevice)
        }
    }
}

@SuppressLint("SetTextI18n")
fun TextView.bindPrintSettings(printSettings: PrintSettings?) {
    // Null settings clear the text and return before any label lookup.
    val settings = printSettings ?: run {
        text = ""
        return
    }
    val mediaTypeText = context.getString(PrintSettingsLabels.mediaTypeLabels[settings.mediaType] ?: 0)
    // With cut ON, the compact size label is used and the cut option label is appended, giving
    // "size, type, cut". OFF and AUTO use the full size label and show only size and type.
    text = when (settings.cutOption) {
        PrintCutOption.OFF,
        PrintCutOption.AUTO -> {
            val mediaSizeText = context.getString(PrintSettingsLabels.capabilityLabels[settings.mediaSize] ?: 0)
            "${mediaSizeText}, ${mediaTypeText}"
        }

        PrintCutOption.ON -> {
            val mediaSizeText = context.getString(PrintSettingsLabels.compactCapabilityLabels[settings.mediaSize] ?: 0)
            val cutOptionText = context.getString(PrintSettingsLabels.settingLabels["cutoption"] ?: 0)
            "${mediaSizeText}, ${mediaTypeText}, $cutOptionText"
        }
    }
}

fun TextView.bindPrintMessage(psEntry: PrintSettingsEntry?) {
    // Job settings show the copy count as digits, text entries show their text, and null or any
    // other type clears the view.
    when (psEntry) {
        is PrintSettingsList -> {
            if (psEntry.name == "avoidcutedge") {
                // Here count is used as a string resource id. Zero or below gives empty text, and
                // a failed lookup is printed and also gives empty text.
                text = if (psEntry.count > 0) {
                    try {
                        context.getString(psEntry.count)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    ""
                }
            } else {
                text = if (psEntry.count > 0) {
                    try {
                        context.getString(psEntry.count)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    ""
                }
            }
        }

        is PrintJobSettings -> {
            text = psEntry.copies.toString()
        }

        is PrintSettingsTextEntry -> {
            text = psEntry.text
        }

        else -> text = ""
    }
}

fun TextView.bindFirmwareUpdateStep(step: FirmwareUpdateStep?) {

    // A value of 0 means the step has no message, which the check below turns into empty text. A
    // null step or any unlisted step falls to fw_preparating.
    val resId = when (step) {
        FirmwareUpdateStep.CHECKING_FIRMWARE -> {
            R.string.fw_find_new_firmware
        }
        FirmwareUpdateStep.DOWNLOADING,
        FirmwareUpdateStep.FEEDING -> {
            R.string.fw_feeding
        }
        FirmwareUpdateStep.FINISH_FEEDING -> 0
        else -> {
            R.string.fw_preparating
        }
    }
    text = if (resId == 0) {
        ""
    } else {
        resId.let { context.getText(it) }
    }
}

fun TextView.bindScanState(state: ScanPreviewSettings?) {
    // A null state or item returns without touching the text, so the view keeps its previous text.
    val entry = state?.item ?: return
    val value = entry.value
    // The file name shows its current text. Format and size use value as a string resource id, and
    // any other setting kind leaves the text unchanged.
    when (entry) {
        is FileNameSetting -> {
            text = entry.current
        }

        is FileFormatSetting -> {
            text = context.getString(value)
        }

        is FileSizeSetting -> {
            text = context.getString(value)
        }

        else -> {
        }
    }
}

fun TextView.bindTextResource(resId: Int?) {
    // Only positive ids are looked up. Null, zero or negative ids clear the text, and a lookup
    // that throws is printed and also clears it.
    text = if (resId != null && resId > 0) {
        try {
            context.getText(resId)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    } else {
        ""
    }
}

fun TextView.bindStringResourceName(name: String?) {
    if (name == null) {
        text = ""
        return
    }
    // The name is looked up as a "string" resource in the package com.obvovan.mfc.ralvirex.
    try {
        // An unknown name resolves to id 0, which throws and falls back to the raw name
        setText(context.resources.getIdentifier(name, "string", "com.obvovan.mfc.ralvirex"))
    } catch (e: Exception) {
        text = name
    }
}

@SuppressLint("SetTextI18n")
fun TextView.bindVersion(version: String?) {
    // A null version clears the text; otherwise "1.2" becomes "Ver. 1.2".
    text = version?.let { "Ver. $it" } ?: ""
}
