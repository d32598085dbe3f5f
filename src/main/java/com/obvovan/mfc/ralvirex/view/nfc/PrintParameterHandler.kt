/*
 * Handles results from an activity launched from the NFC print preview, with mode fixed at
 * construction. Mode 0 ignores the result content and only leaves PREVIEW scaling by toggling it.
 * Other modes read new print settings and excluded pages from the returned intent. They update the
 * view model's excluded pages and pass both to nfcPrinter for the current print job.
 */
package com.obvovan.mfc.ralvirex.view.nfc

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat

class PrintParameterHandler(
    val activity: NfcPrintPreviewActivity,
    val mode: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(
        result: ActivityResult,
    ) {
        when (mode) {
            0 -> {
                if (activity.viewModel.scaling.value == NfcPrintPreviewScaling.PREVIEW) {
                    activity.viewModel.toggleScaling()
                }
            }

            else -> {
                // If the result intent, the settings extra or the current print job is missing,
                // the handler ends without changing anything.
                val dataIntent = result.data ?: return

                val parameter = dataIntent.getParcelableExtraCompat("extra.parameter", PrintSettings::class.java) ?: return

                val exclusion = dataIntent.getIntArrayExtra("extra.exclusion")?.toMutableList() // Int 配列を ArrayList に変換

                val viewModel = activity.viewModel
                val printControl = viewModel.nfcPrinter

                val job = printControl.printJob ?: return

                var isNulledExclusion: List<Int>? = exclusion

                val oldParameter = viewModel.parameter.value

                // The media size is compared only when an earlier parameter exists, so a first
                // result keeps the received exclusion. viewModel.parameter itself is not updated
                // here.
                if (oldParameter != null && oldParameter.mediaSize != parameter.mediaSize) {
                    // 用紙サイズが変わった場合は除外ページをリセットする
                    isNulledExclusion = arrayListOf()
                }

                // The view model always gets a list. A null exclusion is still passed as null to
                // applyPrintSettings.
                viewModel.excludedPageNumbers.value = isNulledExclusion ?: listOf()

                printControl.applyPrintSettings(job.jobId, parameter, isNulledExclusion)
            }
        }
    }
}
