/*
 * Turns scan settings and shared scan output into flat string maps for the analytics logger.
 * Private logName extensions translate each SDK enum and the file format into lower-case strings,
 * and the public functions put those maps. putScan and putScanShare follow put with upload, while
 * putScanBoxFiler only puts. Each public function wraps its work in try, so an exception while
 * building or sending an entry is swallowed and the caller carries on.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanParameter
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanFileFormat
import java.io.File

/**
 * As a when expression over the enum, this must list every ScanMediaSize constant to compile, so a
 * new SDK size needs a string added here.
 */
private val ScanMediaSize.logName: String get() = when (this) {
        ScanMediaSize.A3 -> "a3"
        ScanMediaSize.A4 -> "a4"
        ScanMediaSize.A5 -> "a5"
        ScanMediaSize.BUSINESS_CARD -> "business_card"
        ScanMediaSize.BUSINESS_CARD_LANDSCAPE -> "business_card_landscape"  // 名刺（横）
        ScanMediaSize.EXECUTIVE -> "executive"
        ScanMediaSize.HALF_LETTER -> "half_letter"
        ScanMediaSize.JIS_B4 -> "jis_b4"
        ScanMediaSize.JIS_B5 -> "jis_b5"
        ScanMediaSize.LEDGER -> "ledger"
        ScanMediaSize.LEGAL -> "legal"
        ScanMediaSize.LETTER -> "letter"
        ScanMediaSize.PHOTO2L -> "photo_2l"
        ScanMediaSize.PHOTOL -> "photo_l"
        ScanMediaSize.POSTCARD -> "postcard"
    }


private val ScanColor.logName: String get() = when (this) {
    ScanColor.BLACK_AND_WHITE -> {
        "black_white"
    }

    ScanColor.GRAYSCALE -> {
        "grayscale"
    }

    ScanColor.FULL_COLOR -> {
        "color"
    }
}



private val ScanDuplex.logName: String get() = when (this) {
    ScanDuplex.LONG_EDGE -> {
        "flip_long_edge"
    }

    ScanDuplex.SHORT_EDGE -> {
        "flip_short_edge"
    }

    ScanDuplex.SIMPLEX -> {
        "simplex"
    }
}


private val ScanFileFormat.logName: String get() = when (this) {
    ScanFileFormat.JPEG -> "jpeg"
    ScanFileFormat.PDF -> "pdf"
}


/**
 * Builds one scan entry: device fields from createDeviceLog plus the scan settings, where num
 * becomes the count and the append and cont flags become the strings true or false.
 */
fun AnalyticsLogger.putScan(
        device: Device,
        param: ScanParameter,
        num: Int,
        append: Boolean,
        cont: Boolean
) = try {
    // When autoMediaSize is set the size is logged as auto and mediaSize is ignored; with Map
    // plus, any scan key also present in the device map overwrites the device value.
    put(
            createDeviceLog(device) + mapOf(
                    "scan.execute.size" to if (param.autoMediaSize) "auto" else param.mediaSize.logName,
                    "scan.execute.resolution" to param.resolution.dpi.toString(),
                    "scan.execute.color" to param.color.logName,
                    "scan.execute.duplex" to param.duplex.logName,
                    "scan.execute.count" to num.toString(),
                    "scan.execute.addition" to if (append) "true" else "false",
                    "scan.execute.continue" to if (cont) "true" else "false"
            )
    )
    upload()
} catch (e: Exception) {
    // Logging failures are ignored
}


fun AnalyticsLogger.putScanShare(format: ScanFileFormat, files: List<File>, pages: Int) = try {
    // Averages byte lengths and truncates, so files of 1000 and 2001 bytes give 1500; an empty
    // list averages to NaN, which becomes 0, and an exception yields -1.
    val size = try {
        files.map { file -> file.length() }.average().toLong()
    } catch (e: Exception) {
        -1
    }

    put(
            mapOf(
                    "scan.share.type" to format.logName,
                    "scan.share.pages" to pages.toString(),
                    "scan.share.size" to size.toString()
            )
    )
    upload()
} catch (e: Exception) {
    // Logging failures are ignored
}


fun AnalyticsLogger.putScanBoxFiler() = try {
    put(
            mapOf(
                    "scanboxfiler.execute.count" to 1.toString()
            )
    )
} catch (e: Exception) {
    // Logging failures are ignored
}
