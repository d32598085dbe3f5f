/*
 * Builds one analytics record for a remote copy run and uploads it. The device fields come from
 * createDeviceLog, and each copy option is turned into key/value pairs by createCopyLog. Options
 * it does not map are dropped. Any exception in building, putting or uploading is swallowed, so a
 * failed log never reaches the caller.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.galbeza.bloomsdk.copy.option.CopyOptionValue
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger

/**
 * [転送] リモートコピーの実行設定をデバイス情報と共にロギングします。<br>
 * ログ化できないコピー設定は送信しません。
 */
fun AnalyticsLogger.putRemoteCopy(
        device: Device, param: List<CopyOptionValue>
) {
    try {
        val base = createDeviceLog(device)
        // mapNotNull drops unmapped options, and flatten merges the per-option lists. For example,
        // Ratio plus NumCopies gives three pairs after the device pairs.
        put(base + param.mapNotNull { copySetting ->
            copySetting.createCopyLog()
        }.flatten())
        upload()
    } catch (ignore: Exception) {
    }
}

private fun CopyOptionValue.createCopyLog() : List<Pair<String, String>>? {
    // Two enlarge/reduce options write the same key, "copy.execute.enlarge_reduce". FitToPage
    // writes "fit" and Ratio writes "custom" plus the ratio itself. Unmatched names return null.
    return when (optionName) {
        "Layout" -> listOf("copy.execute.layout" to this.toString())
        "PaperSize" -> listOf("copy.execute.size" to this.toString())
        "PaperType" -> listOf("copy.execute.paper_type" to this.toString())
        "EnlargeReduce/FitToPage" ->
            listOf("copy.execute.enlarge_reduce" to "fit")
        "NumCopies" -> listOf("copy.execute.copies" to this.toString())
        "Density" -> listOf("copy.execute.density" to this.toString())
        "ColorMode" -> listOf("copy.execute.color" to this.toString())
        "RemoveBackgroundDetail/RemoveBackgroundColor" -> listOf("copy.execute.remove_background_color" to this.toString())
        "EnlargeReduce/Ratio" -> listOf("copy.execute.enlarge_reduce" to "custom", "copy.execute.enlarge_reduce_custom" to this.toString())
        "EnlargeReduce/PaperSizeScale" -> listOf("copy.execute.enlarge_reduce" to this.toString())
        "RemoveBackgroundDetail/RemoveBackgroundMono" -> listOf("copy.execute.remove_background_mono" to this.toString())
        "CopyQuality" -> listOf("copy.execute.quality" to this.toString())
        else -> null
    }
}
