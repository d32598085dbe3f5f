/*
 * Reports scan-related details as string key/value maps through a SettingsListener. sizeName turns
 * a scan media size into a lowercase label. logScanShare sends one map describing a share action:
 * file format, page count, average file size, route and size ratio. It then calls onReset.
 */
package app.analytics

import app.logging2.SettingsListener
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.obvovan.mfc.ralvirex.model.scan.ScanFileSizeRatio
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanFileFormat
import java.io.File

/**
 * An exhaustive when over the enum, so adding a ScanMediaSize entry makes this fail to compile
 * until a label is given.
 */
fun ScanMediaSize.sizeName() = when (this) {
    ScanMediaSize.POSTCARD -> "postcard"
    ScanMediaSize.PHOTOL -> "photo_l"
    ScanMediaSize.PHOTO2L -> "photo_2l"
    ScanMediaSize.A3 -> "a3"
    ScanMediaSize.A4 -> "a4"
    ScanMediaSize.A5 -> "a5"
    ScanMediaSize.EXECUTIVE -> "executive"
    ScanMediaSize.JIS_B4 -> "jis_b4"
    ScanMediaSize.JIS_B5 -> "jis_b5"
    ScanMediaSize.LEDGER -> "ledger"
    ScanMediaSize.LEGAL -> "legal"
    ScanMediaSize.LETTER -> "letter"
    ScanMediaSize.HALF_LETTER -> "half_letter"
    ScanMediaSize.BUSINESS_CARD -> "business_card"
    ScanMediaSize.BUSINESS_CARD_LANDSCAPE -> "business_card_landscape"
}

fun SettingsListener.logScanShare(route: String, format: ScanFileFormat,
                                  files: List<File>, pages: Int, ratio: ScanFileSizeRatio) {

    // Averages the file lengths in bytes, for example 100 and 300 give 200. An empty list averages
    // to NaN, which toLong turns into 0. A thrown exception reports -1.
    val averageSize = try {
        files.map { it.length() }.average().toLong()
    } catch (ex: Exception) {
        -1L
    }
    // Any exception from the listener is swallowed, so logging a share can never interrupt the
    // share flow.
    try {
        onSettingsUpdated(
            mapOf(
                "scan.share.type" to when (format) {
                    ScanFileFormat.JPEG -> "jpeg"
                    ScanFileFormat.PDF -> "pdf"
                }, "scan.share.pages" to pages.toString(), "scan.share.size" to averageSize.toString(),
                "scan.share.route" to route,
                "scan.share.ratio" to when (ratio) {
                    ScanFileSizeRatio.HIGHEST -> "highest"
                    ScanFileSizeRatio.HIGH -> "high"
                    ScanFileSizeRatio.NORMAL -> "normal"
                    ScanFileSizeRatio.LOW -> "low"
                    ScanFileSizeRatio.LOWEST -> "lowest"
                }
            )
        )
        // Runs only after onSettingsUpdated returns normally.
        onReset()
    } catch (ex: Exception) {
        // Ignore
    }
}
