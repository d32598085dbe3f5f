/*
 * Dispatches clicks on the scan preview screen's action controls, picking the behaviour by the
 * integer kind fixed at construction. For kinds 0 to 2 the host is cast to ScanPreviewActivity,
 * and for every other kind to ScanBoxFragment, so a host of the wrong type throws
 * ClassCastException on click. Kind 0 either removes the page shown (in SLIDE scaling) or moves
 * the scaling on. Kind 1 turns a save request into a ScanEvent posted to the view model's
 * saveEvents. Kind 2 starts ScanActivity to add pages, and any other kind opens a popup menu. All
 * state read or changed lives in the activity, the fragment or the view model.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.PopupMenu
import app.util2.CommonUtils as AppUtils
import com.galbeza.bloomsdk.scan.ScanSaveException
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.scan.ScanPreviewParameter
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.view.print.PrintMenuItemClickListener
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanEvent
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanFileFormat
import kotlin.math.max

/**
 * host is typed Any so one listener class can serve both an activity and a fragment; kind never
 * changes after construction.
 */
class ScanPreviewActionClickListener(
    val host: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val previewActivity = (host as ScanPreviewActivity)
                val viewModel = previewActivity.viewModel
                val scaling = viewModel.scaling.value
                if (scaling == ScanPreviewScaling.SLIDE) {
                    // A negative currentPosition is raised to 0, so -1 targets the first image.
                    // getOrNull returns null for an empty list or a position past the end, and
                    // then nothing is removed.
                    previewActivity.currentPosition = max(previewActivity.currentPosition, 0)
                    previewActivity.viewModel.images.value?.getOrNull(previewActivity.currentPosition)?.let {
                        previewActivity.onImageRemoved(it)
                    }
                }
                else {
                    val scalingData = viewModel.scaling
                    // This branch only runs when scaling is not SLIDE. On a tablet any such value,
                    // including PREVIEW or null, switches to SLIDE. On a phone only MATRIX moves
                    // to SLIDE, and PREVIEW or null is left as it is.
                    val isTablet = CommonUtils.isTablet()
                    if (isTablet) {
                        scalingData.value = ScanPreviewScaling.SLIDE
                    }
                    else if (scalingData.value == ScanPreviewScaling.MATRIX) {
                        scalingData.value = ScanPreviewScaling.SLIDE
                    }
                    else if (scalingData.value == ScanPreviewScaling.SLIDE) {
                        scalingData.value = ScanPreviewScaling.PREVIEW
                    }
                }
            }
            1 -> {
                val previewActivity = (host as ScanPreviewActivity)
                val viewModel = previewActivity.viewModel
                val parameters = viewModel.previewParameters
                val saveEvents = viewModel.saveEvents
                // Saving needs mounted external storage. Otherwise a ScanSaveException with code 0
                // is converted with toRalviRexException, resolved by AppUtils.resolveService and
                // posted as SaveError, and previewParameters is never read.
                if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                    val exception = ScanSaveException(0, "Exception when saving").toRalviRexException()
                    val message = AppUtils.resolveService(exception)
                    saveEvents.value = ScanEvent.SaveError(message)
                }
                else {
                    // A null previewParameters value makes both fileName and format null; a null
                    // format falls to the else branch and reports a save error.
                    val fileName = (parameters.value as ScanPreviewParameter?)?.fileName?.let { AppUtils.sanitizeFileName(it) }
                    val format = (parameters.value as ScanPreviewParameter?)?.fileFormat
                    when (format) {
                        ScanFileFormat.JPEG -> {
                            // Nothing is written here: kind 0 of ScanPreviewEventObserver reacts
                            // to Close by settling storage permission and then calling saveAsJpeg.
                            saveEvents.value = ScanEvent.Close
                        }
                        ScanFileFormat.PDF -> {
                            // With a null file name no event is posted, so a PDF save click does
                            // nothing.
                            if (fileName != null) {
                                saveEvents.value = ScanEvent.SelectPdf(fileName)
                            }
                        }
                        else -> {
                            val exception = ScanSaveException(0, "Exception when saving").toRalviRexException()
                            val message = AppUtils.resolveService(exception)
                            saveEvents.value = ScanEvent.SaveError(message)
                        }
                    }
                }
            }
            2 -> {
                val previewActivity = (host as ScanPreviewActivity)
                val launcher = previewActivity.printLauncher
                // The scan_type extra is set to scan_type_addition, and the result comes back
                // through whichever callback is registered on printLauncher.
                val intent = Intent(previewActivity, ScanActivity::class.java)
                    .putExtra("ScanActivity.scan_type", "ScanActivity.scan_type_addition")
                launcher.launch(intent)
            }
            else -> {
                val fragment = (host as ScanBoxFragment)
                // requireContext throws when the fragment is not attached, so this branch must
                // only run while it is.
                val context = fragment.requireContext()
                val anchor = fragment.binding.rightButton
                val menu = PopupMenu(context, anchor)
                menu.menuInflater.inflate(R.menu.scan_preview, menu.menu)
                menu.setOnMenuItemClickListener(PrintMenuItemClickListener(fragment, 1))
                menu.show()
            }
        }
    }
}
