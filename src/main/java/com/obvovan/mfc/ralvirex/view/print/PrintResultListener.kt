/*
 * Handles activity results for the print preview, with the mode choosing which launch it serves.
 * Mode 0 collects the picked file URIs and checks the source type of the first one only. For
 * photos, it adds them to the view model's selectedFiles and passes them to the print job manager;
 * any other type sets an error. Other modes read an ImageEditInfo from the editor result and turn
 * it into a layout update for the capability at the selected page index. Any result other than
 * RESULT_OK is ignored in both modes.
 */
package com.obvovan.mfc.ralvirex.view.print

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import android.net.Uri
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintSourceType
import com.obvovan.mfc.ralvirex.extension.getSerializableExtraCompat
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import com.obvovan.mfc.ralvirex.util.FileUtils
import com.obvovan.mfc.ralvirex.view.edit.EditActivity

class PrintResultListener(val activity: PrintPreviewActivity,
    val mode: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            // Files picked to be added to the preview
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val uris: MutableList<Uri> = mutableListOf()
                    // A multi-select returns clipData. If data or clipData is null, the count is 0
                    // and the single data URI is used instead.
                    val itemCount = data?.clipData?.itemCount ?: 0
                    if (itemCount > 0) {
                        for (i in 0 until itemCount) {
                            data?.clipData?.getItemAt(i)?.uri?.let {
                                uris.add(it)
                            }
                        }
                    } else {
                        data?.data?.let {
                            uris.add(it)
                        }
                    }
                    if (uris.isNotEmpty()) {
                        // Only uris[0] decides the type. For example, a photo followed by two
                        // other files gives PHOTO, and all three URIs are added.
                        val type = FileUtils.getPrintSourceType(activity.applicationContext, uris[0])
                        activity.viewModel.also { viewModel ->
                            val fileUris = viewModel.selectedFiles
                            val printManager = viewModel.printJobManager

                            when (type) {
                                PrintSourceType.PHOTO -> {
                                    // The current job's item is removed before documents are set
                                    // again under the same job id. setDocuments receives only the
                                    // newly picked URIs, while selectedFiles keeps the earlier
                                    // ones plus these.
                                    printManager.removeItem(printManager.printJob?.jobId)
                                    fileUris.value?.let { list ->
                                        val mutuableList = ArrayList(list.toMutableList())
                                        mutuableList.addAll(uris)
                                        // Assigning a new list sets the value on selectedFiles,
                                        // which notifies its observers. Editing the old list in
                                        // place would not do that.
                                        fileUris.value = mutuableList
                                    } ?: run { fileUris.value = uris }
                                    printManager.setDocuments(printManager.printJob?.jobId, uris)
                                }
                                else -> {
                                    // Any non-photo pick is reported as a PrintExecutionException
                                    // with code 2, converted to the app's exception type and
                                    // published on the view model's error.
                                    viewModel.error.value = PrintExecutionException(2, "Unknown source type").toRalviRexException()
                                }
                            }
                        }
                    }
                }
            }
            // Result of the image editor for the current page
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val imageEditInfo = if (result.data != null) result.data!!.getSerializableExtraCompat(EditActivity.EXTRA_IMAGE_EDIT_INFO, ImageEditInfo::class.java) else null
                    activity.viewModel.let { viewModel ->
                        val printJobManager = viewModel.printJobManager
                        val index = viewModel.selectedIndex.value
                        // Nothing changes unless a page is selected and the editor returned info.
                        // The update also needs a current job, a capability pair for that position
                        // and a non-null first element, whose orientation and duplex feed
                        // toLayoutParameter.
                        if (index != null && imageEditInfo != null) {
                            val position = index
                            printJobManager.printJob?.let { job ->
                                printJobManager.findCapabilityPair(position, job.jobId)?.let { pair ->
                                    pair.first?.let { caps ->
                                        printJobManager.updateCapability(job.jobId, position, imageEditInfo.toLayoutParameter(caps.orientation, caps.duplex))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
