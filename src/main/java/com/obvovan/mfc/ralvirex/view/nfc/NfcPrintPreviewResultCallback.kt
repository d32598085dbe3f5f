package com.obvovan.mfc.ralvirex.view.nfc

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

/**
 * Result callback for [NfcPrintPreviewActivity].
 *
 *   - kind = KIND_ADD    → handles "add more images" results (file/gallery picker)
 *   - any other kind     → handles "edit image" results (EditActivity)
 *
 * The kind int drives a single [onActivityResult] implementation that
 * branches at runtime.
 */
class NfcPrintPreviewResultCallback(
    val activity: NfcPrintPreviewActivity,
    val kind: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            KIND_ADD -> handleAddResult(result)
            else -> handleEditResult(result)
        }
    }

    /**
     * Reads URIs from the intent (clip data items or single data) and, if
     * they are photos, appends them to the pages of the current print job.
     */
    private fun handleAddResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK) return

        val uris = ArrayList<Uri>()
        // When clip data has items, the single data URI is ignored; it is used only when no clip
        // items are present.
        val itemCount = if (data?.clipData != null) data.clipData!!.itemCount else 0
        if (itemCount > 0) {
            for (i in 0 until itemCount) {
                val uri = data?.clipData?.getItemAt(i)?.uri
                if (uri != null) uris.add(uri)
            }
        } else if (data?.data != null) {
            uris.add(data.data!!)
        }
        if (uris.isEmpty()) return

        val context = activity.applicationContext
        // The source type comes from the first URI only, so the whole batch is treated as that
        // type.
        val sourceType = FileUtils.getPrintSourceType(context, uris[0])
        // Populate a new imageUris list (combining existing with newly picked URIs).
        val imageUris = activity.viewModel.imageUris
        val nfcPrinter = activity.viewModel.nfcPrinter

        // Without a print job the picked URIs are dropped and imageUris is left unchanged.
        val printJob = nfcPrinter.printJob ?: return
        val originalJobId = printJob.jobId

        when (sourceType) {
            PrintSourceType.PHOTO -> {
                nfcPrinter.setSourceId(originalJobId)

                // Append the URIs to the existing list, or use them as the list
                val current = imageUris.value
                // toMutableList copies the current list, so observers receive a new list object
                // rather than a mutated old one.
                val newUris: MutableList<Uri> = if (current != null) {
                    current.toMutableList().apply { addAll(uris) }
                } else {
                    uris
                }
                imageUris.value = newUris

                // Only the newly picked URIs are passed to setPages, not the combined list.
                val filePath = uris
                nfcPrinter.setPages(originalJobId, filePath)
            }
            else -> {
                activity.viewModel.error.value =
                    PrintExecutionException(
                        2,
                        "Unknown source type",
                    ).toRalviRexException()
            }
        }
    }

    /**
     * After the EditActivity returns with an updated ImageEditInfo, apply
     * the changes to the page at [NfcPrintPreviewViewModel.selectedIndex].
     */
    private fun handleEditResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK) return

        val imageEditInfo = data?.getSerializableExtraCompat(
            EditActivity.EXTRA_IMAGE_EDIT_INFO,
            ImageEditInfo::class.java,
        )

        val nfcPrinter = activity.viewModel.nfcPrinter
        // A null page index or missing edit info means there is no page to update, so the result
        // is discarded.
        val position = activity.viewModel.selectedIndex.value ?: return
        if (imageEditInfo == null) return

        val printJob = nfcPrinter.printJob ?: return
        val jobId = printJob.jobId

        val source = nfcPrinter.resolveSource(position, jobId)
        // If resolveSource finds nothing for this position, no layout change is applied.
        source?.first?.let { printSource ->
            val layout = imageEditInfo.toLayoutParameter(
                printSource.orientation,
                printSource.duplex,
            )
            nfcPrinter.setCopyCount(jobId, position, layout)
        }
    }

    companion object {
        /**
         * Any kind other than this value is handled as an edit result.
         */
        private const val KIND_ADD = 0
    }
}
