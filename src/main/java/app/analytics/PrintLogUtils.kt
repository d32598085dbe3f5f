/*
 * Turns print SDK settings and job facts into lowercase label strings and sends them, together
 * with device info, device status and one preference-based setting, as a single merged string map
 * to a SettingsListener. The extension logPrintExecute builds several key groups and chooses which
 * ones to send by source type. Copy jobs get the preview_copy keys, document types get the print
 * keys plus page-range keys, and all others get the print keys alone. After sending, it calls
 * onReset on the same listener. PrintLogUtils gives Java callers a static way to make the same
 * call.
 */
package app.analytics

import app.logging2.SettingsListener
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintAvoidCutEdgeOption
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintCutOption
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintInputTray
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintOutputBin
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import org.koin.core.context.GlobalContext

/**
 * The when is used as an expression over an enum, so it must be exhaustive, and a new
 * PrintSourceType constant stops compilation until it is given a label here.
 */
fun sourceTypeName(sourceType: PrintSourceType): String {
    return when(sourceType) {
        PrintSourceType.UNKNOWN -> "unknown"
        PrintSourceType.PLUGIN -> "plugin"
        PrintSourceType.PLUGIN_LABEL -> "plugin_label"
        PrintSourceType.SCAN -> "scan"
        PrintSourceType.COPY -> "copy"
        PrintSourceType.PHOTO -> "photo"
        PrintSourceType.WORD -> "word"
        PrintSourceType.POWERPOINT -> "powerpoint"
        PrintSourceType.EXCEL -> "excel"
        PrintSourceType.PDF -> "pdf"
        PrintSourceType.TEXT -> "text"
    }
}

/**
 * The labels differ from the constant names: for example, LONG_EDGE is sent as "flip_long_edge".
 */
fun duplexName(duplex: PrintDuplex): String {
    return when(duplex) {
        PrintDuplex.SIMPLEX -> "simplex"
        PrintDuplex.LONG_EDGE -> "flip_long_edge"
        PrintDuplex.SHORT_EDGE -> "flip_short_edge"
    }
}

fun inputTrayName(tray: PrintInputTray): String {
    return when(tray) {
        PrintInputTray.UNDEFINED -> "undefined"
        PrintInputTray.AUTO -> "auto"
        PrintInputTray.MP -> "mp"
        PrintInputTray.T1 -> "tray1"
        PrintInputTray.T2 -> "tray2"
        PrintInputTray.T3 -> "tray3"
        PrintInputTray.T4 -> "tray4"
        PrintInputTray.T5 -> "tray5"
    }
}

/**
 * Compares by equality against each PrintMediaSize constant in order, and the first match returns.
 * A size equal to none of them falls through to the same "undefined" label as UNDEFINED itself.
 */
fun paperSizeName(mediaSize: PrintMediaSize): String {
    val r = PrintMediaSize
    if(mediaSize == r.POSTCARD) return "postcard"
    if(mediaSize == r.PHOTOL) return "photo_l"
    if(mediaSize == r.PHOTO2L) return "photo_2l"
    if(mediaSize == r.A3) return "a3"
    if(mediaSize == r.A4) return "a4"
    if(mediaSize == r.A5) return "a5"
    if(mediaSize == r.A6) return "a6"
    if(mediaSize == r.C5) return "c5"
    if(mediaSize == r.DL) return "dl"
    if(mediaSize == r.EXECUTIVE) return "executive"
    if(mediaSize == r.FOLIO) return "folio"
    if(mediaSize == r.HAGAKI) return "hagaki"
    if(mediaSize == r.JIS_B4) return "jis_b4"
    if(mediaSize == r.JIS_B5) return "jis_b5"
    if(mediaSize == r.LEDGER) return "ledger"
    if(mediaSize == r.LEGAL) return "legal"
    if(mediaSize == r.LETTER) return "letter"
    if(mediaSize == r.HALF_LETTER) return "half_letter"
    if(mediaSize == r.CDLABEL) return "cdlabel"
    if(mediaSize == r.CDJACKET) return "cdjacket"
    if(mediaSize ==r.UNDEFINED) return "undefined"

    // Reached for any size not equal to a listed constant, so such sizes cannot be told apart from
    // UNDEFINED in the log.
    return "undefined"
}

fun mediaTypeName(mediaType: PrintMediaType): String {
    return when(mediaType) {
        PrintMediaType.PLAIN -> "plain"
        PrintMediaType.INKJET -> "inkjet"
        PrintMediaType.GLOSSY -> "glossy"
        PrintMediaType.CDLABEL -> "cdlabel"
        PrintMediaType.PLAIN_HAGAKI_COM -> "plain_hagaki_com"
        PrintMediaType.PLAIN_HAGAKI_ADDR -> "plain_hagaki_addr"
        PrintMediaType.INKJET_HAGAKI_COM -> "inkjet_hagaki_com"
        PrintMediaType.INKJET_HAGAKI_ADDR -> "inkjet_hagaki_addr"
        PrintMediaType.GLOSSY_HAGAKI_COM -> "glossy_hagaki_com"
        PrintMediaType.GLOSSY_HAGAKI_ADDR -> "glossy_hagaki_addr"
        PrintMediaType.ROLL_FABRIC -> "roll_fabric"
        PrintMediaType.TRANSFER -> "transfer"
        PrintMediaType.UNDEFINED -> "undefined"
    }
}

/**
 * STANDARD is sent as "std", MB1 to MB5 become "bin1" to "bin5", and the MX_ prefix is dropped
 * from the stacker and sorter labels.
 */
fun outputBinName(outputBin: PrintOutputBin): String {
    return when(outputBin) {
        PrintOutputBin.UNDEFINED -> "undefined"
        PrintOutputBin.AUTO -> "auto"
        PrintOutputBin.STANDARD -> "std"
        PrintOutputBin.MB1 -> "bin1"
        PrintOutputBin.MB2 -> "bin2"
        PrintOutputBin.MB3 -> "bin3"
        PrintOutputBin.MB4 -> "bin4"
        PrintOutputBin.MB5 -> "bin5"
        PrintOutputBin.MX_STACKER -> "stacker"
        PrintOutputBin.MX_SORTER -> "sorter"
    }
}

/**
 * Assembles the print log event for one executed job. thumbnailSize feeds only the copy
 * source-size key, and a null remotePrintJobSize marks the job as not remote. allLoadPages and
 * firstLastPages feed the page-range keys, which are sent only for document types.
 */
fun SettingsListener.logPrintExecute(
    device: Device,
    printerSettings: PrintSettings,
    printType: PrintSourceType,
    totalPages: Int,
    fileSize: Long,
    fromShareSheet: Boolean,
    hasNfc: Boolean,
    thumbnailSize: PrintMediaSize?,
    remotePrintJobSize: Long?,
    allLoadPages: Int,
    firstLastPages: Pair<Int, Int>
) {
    // Every step, including the Koin lookup and the listener calls, is inside this try. Any
    // exception therefore ends the call silently, and if it is thrown before onSettingsUpdated,
    // nothing is sent and onReset is not called.
    try {
        val deviceInfoMap = DeviceAnalytics.deviceInfo(
            this,
            device,
            hasNfc
        )

        val statusMap = DeviceAnalytics.collectStatus(
            this,
            device
        )

        // Reads the preference from the global Koin container, so Koin must already be started. A
        // missing value (null) counts as true.
        val auto = GlobalContext.get().get<PreferenceStore>().getBoolean("pushscan.auto_download", null) ?: true

        // wifi_mode is "on" only when the preference is stored as false. A stored true or a
        // missing value gives "off". If building this map throws, the setting group is left out
        // rather than failing the whole event.
        val settingsMap = try {
            mapOf(
                "app.settings.wifi_mode" to if(!auto) "on" else "off"
            )
        } catch(e: Exception) {
            e.printStackTrace()
            mapOf()
        }

        // Used only for COPY jobs. src_size holds the literal text "null" when no thumbnail size
        // is given, while dest_size comes from the print settings.
        val copyMap = mapOf(
            "preview_copy.execute.src_size" to (thumbnailSize?.let { paperSizeName(it) } ?: "null"),
            "preview_copy.execute.dest_size" to paperSizeName(printerSettings.mediaSize),
            "preview_copy.execute.duplex" to duplexName(printerSettings.duplex),
            "preview_copy.execute.color" to when(printerSettings.color) {
                PrintColor.COLOR -> "color"
                PrintColor.MONO -> "mono"
            },
            "preview_copy.execute.input_tray" to inputTrayName(printerSettings.inputTray),
            "preview_copy.execute.output_bin" to outputBinName(printerSettings.outputBin),
            "preview_copy.execute.copies" to printerSettings.copies.toString(),
            "preview_copy.execute.pages" to totalPages.toString()
        )

        // Sent for every non-copy type. For "from", the checks run in order: share sheet first,
        // then NFC, then scan, else "home". For example, fromShareSheet false, hasNfc true and
        // SCAN give "nfc". remote_size is "0" when there is no remote job size.
        val docMap = mapOf(
            "print.execute.size" to paperSizeName(printerSettings.mediaSize),
            "print.execute.media_type" to mediaTypeName(printerSettings.mediaType),
            "print.execute.duplex" to duplexName(printerSettings.duplex),
            "print.execute.color" to when(printerSettings.color) {
                PrintColor.COLOR -> "color"
                PrintColor.MONO -> "mono"
            },
            "print.execute.layout" to when(printerSettings.layout) {
                PrintLayout.LAYOUT_1IN1 -> "1in1"
                PrintLayout.LAYOUT_2IN1 -> "2in1"
                PrintLayout.LAYOUT_4IN1 -> "4in1"
                PrintLayout.LAYOUT_9IN1 -> "9in1"
            },
            "print.execute.margin" to when(printerSettings.margin) {
                PrintMargin.BORDERLESS -> "borderless"
                PrintMargin.NORMAL -> "normal"
            },
            "print.execute.quality" to when(printerSettings.quality) {
                PrintQuality.NORMAL -> "normal"
                PrintQuality.FINE -> "fine"
                PrintQuality.ECO -> "eco"
                PrintQuality.UNDEFINED -> "undefined"
            },
            "print.execute.input_tray" to inputTrayName(printerSettings.inputTray),
            "print.execute.output_bin" to outputBinName(printerSettings.outputBin),
            "print.execute.cut_option" to when(printerSettings.cutOption) {
                PrintCutOption.ON -> "on"
                PrintCutOption.AUTO -> "auto"
                PrintCutOption.OFF -> "off"
            },
            "print.execute.avoid_cut_edge_option" to when(printerSettings.avoidCutEdgeOption) {
                PrintAvoidCutEdgeOption.ON -> "on"
                PrintAvoidCutEdgeOption.OFF -> "off"
            },
            "print.execute.copies" to printerSettings.copies.toString(),
            "print.execute.pages" to totalPages.toString(),
            "print.execute.file_type" to sourceTypeName(printType),
            "print.execute.file_size" to fileSize.toString(),
            "print.execute.from" to if(fromShareSheet) "share" else if(hasNfc) "nfc" else if(printType == PrintSourceType.SCAN) "scan" else "home",
            "print.execute.remote" to if(remotePrintJobSize != null) "true" else "false",
            "print.execute.remote_size" to if(remotePrintJobSize != null) remotePrintJobSize.toString() else "0"
        )

        // The range is reported only when a subset was printed. For example, allLoadPages 10,
        // totalPages 3 and the pair (4, 6) give "4-6". When allLoadPages equals totalPages the
        // value is "0-0" whatever the pair holds.
        val pageMap = mapOf(
            "print.execute.all_load_pages" to allLoadPages.toString(),
            "print.execute.first_last_page" to if(allLoadPages != totalPages) (firstLastPages.first.toString() + "-" + firstLastPages.second.toString()) else "0-0"
        )

        // Map + keeps the right-hand value on duplicate keys, so later groups override earlier
        // ones. COPY is tested before isDocument, so copy jobs always get the copy keys.
        if(printType == PrintSourceType.COPY) {
            onSettingsUpdated(
                deviceInfoMap + statusMap + settingsMap + copyMap
            )
        } else if(printType.isDocument) {
            onSettingsUpdated(
                deviceInfoMap + statusMap + settingsMap + docMap + pageMap
            )
        } else {
            onSettingsUpdated(
                deviceInfoMap + statusMap + settingsMap + docMap
            )
        }

        // Runs only after onSettingsUpdated has returned without throwing.
        onReset()
    } catch(e: Exception) {
        // ignore
    }
}

/**
 * The print log entry above, called with the recorder as the first argument.
 */
object PrintLogUtils {
    @JvmStatic
    fun logPrintExecute(logger: SettingsListener, device: Device, printerSettings: PrintSettings, printType: PrintSourceType, totalPages: Int, fileSize: Long, fromShareSheet: Boolean, hasNfc: Boolean, thumbnailSize: PrintMediaSize?, remotePrintJobSize: Long?, allLoadPages: Int, firstLastPages: Pair<Int, Int>) = logger.logPrintExecute(device, printerSettings, printType, totalPages, fileSize, fromShareSheet, hasNfc, thumbnailSize, remotePrintJobSize, allLoadPages, firstLastPages)
}
