/*
 * Turns the settings of a print or copy job into flat string key/value pairs and sends them
 * through AnalyticsLogger. Private logName extensions map each SDK setting value to a fixed
 * lowercase label. putPrint picks a key set by source type and merges in the device fields from
 * createDeviceLog. It then calls put and after that upload. Any Exception thrown while building or
 * sending the entry is caught and dropped, so a logging failure does not reach the caller of
 * putPrint.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintInputTray
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintOutputBin
import com.galbeza.bloomsdk.print.caps.PrintParameter
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger

/**
 * PrintMediaSize is a class with named instances: a size not listed here logs as "undefined".
 */
private fun PrintMediaSize.logName() = when (this) {
    PrintMediaSize.POSTCARD -> "postcard"
    PrintMediaSize.PHOTOL -> "photo_l"
    PrintMediaSize.PHOTO2L -> "photo_2l"
    PrintMediaSize.A3 -> "a3"
    PrintMediaSize.A4 -> "a4"
    PrintMediaSize.A5 -> "a5"
    PrintMediaSize.A6 -> "a6"
    PrintMediaSize.C5 -> "c5"
    PrintMediaSize.DL -> "dl"
    PrintMediaSize.EXECUTIVE -> "executive"
    PrintMediaSize.FOLIO -> "folio"
    PrintMediaSize.HAGAKI -> "hagaki"
    PrintMediaSize.JIS_B4 -> "jis_b4"
    PrintMediaSize.JIS_B5 -> "jis_b5"
    PrintMediaSize.LEDGER -> "ledger"
    PrintMediaSize.LEGAL -> "legal"
    PrintMediaSize.LETTER -> "letter"
    PrintMediaSize.HALF_LETTER -> "half_letter"
    // CDLABEL here is a media size. PrintMediaType also has a CDLABEL with the same label, so only
    // the key the label is stored under tells the two apart.
    PrintMediaSize.CDLABEL -> "cdlabel"
    PrintMediaSize.CDJACKET -> "cdjacket"
    else -> "undefined"
}

/**
 * Works like the size mapping: both UNDEFINED and any unlisted value give "undefined", so the log
 * cannot tell them apart.
 */
private fun PrintMediaType.logName() = when (this) {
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
    PrintMediaType.UNDEFINED -> "undefined"
    else -> "undefined"
}

/**
 * There is no else branch, so this when expression must list every case. It compiles only while
 * each listed type (here and in the mappings below without else) has exactly these cases, so a
 * case added to the SDK type fails the build instead of falling back to a default.
 */
private fun PrintDuplex.logName() = when (this) {
    PrintDuplex.SIMPLEX -> "simplex"
    PrintDuplex.LONG_EDGE -> "flip_long_edge"
    PrintDuplex.SHORT_EDGE -> "flip_short_edge"
}

private fun PrintColor.logName() = when (this) {
    PrintColor.COLOR -> "color"
    PrintColor.MONO -> "mono"
}

private fun PrintLayout.logName() = when (this) {
    PrintLayout.LAYOUT_1IN1 -> "1in1"
    PrintLayout.LAYOUT_2IN1 -> "2in1"
    PrintLayout.LAYOUT_4IN1 -> "4in1"
    PrintLayout.LAYOUT_9IN1 -> "9in1"
}

private fun PrintMargin.logName() = when (this) {
    PrintMargin.BORDERLESS -> "borderless"
    PrintMargin.NORMAL -> "normal"
}

private fun PrintQuality.logName() = when (this) {
    PrintQuality.FINE -> "fine"
    PrintQuality.NORMAL -> "normal"
    PrintQuality.ECO -> "eco"
    PrintQuality.UNDEFINED -> "undefined"
}

private fun PrintInputTray.logName() = when (this) {
    PrintInputTray.UNDEFINED -> "undefined"
    PrintInputTray.AUTO -> "auto"
    PrintInputTray.MP -> "mp"
    PrintInputTray.T1 -> "tray1"
    PrintInputTray.T2 -> "tray2"
    PrintInputTray.T3 -> "tray3"
    PrintInputTray.T4 -> "tray4"
    PrintInputTray.T5 -> "tray5"
}

private fun PrintOutputBin.logName() = when (this) {
    PrintOutputBin.UNDEFINED -> "undefined"
    PrintOutputBin.AUTO -> "auto"
    // These labels are the values a reader of the logs sees, and STANDARD is shortened to std.
    // Renaming a label changes the logged data.
    PrintOutputBin.STANDARD -> "std"
    PrintOutputBin.MB1 -> "bin1"
    PrintOutputBin.MB2 -> "bin2"
    PrintOutputBin.MB3 -> "bin3"
    PrintOutputBin.MB4 -> "bin4"
    PrintOutputBin.MB5 -> "bin5"
    PrintOutputBin.MX_STACKER -> "stacker"
    PrintOutputBin.MX_SORTER -> "sorter"
}

/**
 * This label is used only for the print.execute.file_type key. COPY jobs never reach it, because
 * they take the preview_copy branch.
 */
private fun PrintSourceType.logName() = when (this) {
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

/**
 * Only the print branch reads mediaType, layout, margin, quality, fileSize, fromShare and
 * remoteSize. Only the copy branch reads scanSize. fromNFC goes to createDeviceLog in both
 * branches.
 */
fun AnalyticsLogger.putPrint(
    device: Device,
    param: PrintParameter,
    printType: PrintSourceType,
    pageCount: Int,
    fileSize: Long,
    fromShare: Boolean,
    fromNFC: Boolean,
    scanSize: PrintMediaSize? = null,
    remoteSize: Long? = null,
) {
    try {
        val deviceLogs = createDeviceLog(device, fromNFC)
        // A COPY job is logged under preview_copy keys instead of print keys. src_size is the
        // scanned size, or the text "null" when scanSize is not given. dest_size is the paper size
        // from param.
        if (printType == PrintSourceType.COPY) {//Copyの場合はpreview_copyのログを送信する
            put(
                deviceLogs + mapOf(
                    "preview_copy.execute.src_size" to (scanSize?.logName() ?: "null"),
                    "preview_copy.execute.dest_size" to param.mediaSize.logName(),
                    "preview_copy.execute.duplex" to param.duplex.logName(),
                    "preview_copy.execute.color" to param.color.logName(),
                    "preview_copy.execute.input_tray" to param.inputTray.logName(),
                    "preview_copy.execute.output_bin" to param.outputBin.logName(),
                    "preview_copy.execute.copies" to param.count.toString(),
                    "preview_copy.execute.pages" to pageCount.toString()
                )
            )
        } else {
            // Example: a shared PDF of 3 pages with a null remoteSize logs pages "3", file_type
            // "pdf", from "share", remote "false" and remote_size "0".
            put(
                deviceLogs + mapOf(
                    "print.execute.size" to param.mediaSize.logName(),
                    "print.execute.media_type" to param.mediaType.logName(),
                    "print.execute.duplex" to param.duplex.logName(),
                    "print.execute.color" to param.color.logName(),
                    "print.execute.layout" to param.layout.logName(),
                    "print.execute.margin" to param.margin.logName(),
                    "print.execute.quality" to param.quality.logName(),
                    "print.execute.input_tray" to param.inputTray.logName(),
                    "print.execute.output_bin" to param.outputBin.logName(),
                    "print.execute.copies" to param.count.toString(),
                    "print.execute.pages" to pageCount.toString(),
                    "print.execute.file_type" to printType.logName(),
                    "print.execute.file_size" to fileSize.toString(),
                    "print.execute.from" to when {
                        // The order of these branches decides the source when flags overlap:
                        // fromShare wins over fromNFC, and both win over a SCAN type. With none of
                        // them set, the label is "home".
                        fromShare -> "share"
                        fromNFC -> "nfc"
                        printType == PrintSourceType.SCAN -> "scan"
                        else -> "home"
                    },
                    "print.execute.remote" to if (remoteSize != null) "true" else "false",
                    "print.execute.remote_size" to if (remoteSize != null) remoteSize.toString() else "0"
                )
            )
        }

        // upload runs after put in either branch. If createDeviceLog or put throws, upload is
        // skipped and the catch below swallows the exception.
        upload()

    } catch (ex: Exception) {
    }

}
