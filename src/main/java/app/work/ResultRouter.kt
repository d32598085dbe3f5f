package app.work

import activityresult.ActivityResult
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppVersionViewModel
import androidx.activity.result.ActivityResultCallback

/**
 * Callback shared by several screens and helpers; [kind] selects which behaviour runs.
 */
class ResultRouter<T>(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ActivityResultCallback<T> {

    /**
     * Each kind expects its own target type and its own result type. If the kind does not match
     * its target, the cast throws ClassCastException.
     */
    override fun onActivityResult(v: T) {
        when (kind) {
            2 -> {
                val activity = target as InfoAppVersionActivity
                val event = v as ActivityResult
                val viewModel: InfoAppVersionViewModel = activity.viewModel
                viewModel.hasUpdate.value = viewModel.settings.isReady()
            }

            7 -> {
                val activity = target as NfcPrintPreviewActivity
                val event = v as androidx.activity.result.ActivityResult
                val data = event.data
                // If the data or the page range extra is missing, the current range stays as it
                // is.
                if (data != null) {
                    val ranges = data.getIntArrayExtra("extra.page_range")
                    if (ranges != null) {
                        val viewModel = activity.viewModel
                        val repository = viewModel.nfcPrinter
                        val setting = repository.printJob
                        // The view model's range is set only when a current print job exists.
                        if (setting != null) {
                            repository.applyPrintSettings(setting.jobId, viewModel.parameter.value, ranges.toMutableList())
                            viewModel.excludedPageNumbers.value = ranges.toList()
                        }
                    }
                }
            }

        }
    }
}
