/*
 * Applies results from the image editor and the preview settings screen to the preview view model,
 * with kind choosing which. Kind 0 writes the returned ImageEditInfo into the current scan result
 * at the index kept in activity.beforeEditNo, then passes that result to
 * scanManager.observeScanResults. Any other kind replaces previewManager.scanOptions with the
 * ScanPreviewParameter returned by the settings screen.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat
import com.obvovan.mfc.ralvirex.extension.getSerializableExtraCompat
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import com.obvovan.mfc.ralvirex.model.scan.ScanPreviewParameter
import com.obvovan.mfc.ralvirex.view.edit.EditActivity

class ScanPreviewSettingsResultHandler(
    val activity: ScanPreviewActivity,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {

        when (kind) {
            //region edit
            0 -> {
                // The index is read before the result code is checked and reset to -1 on every
                // path, including cancel, so a later result does not reuse it.
                val editNo = activity.beforeEditNo
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    // info is null when data is null or the extra is missing, and is passed to
                    // updateImageEdit as it is.
                    val info = intent?.getSerializableExtraCompat(
                        EditActivity.EXTRA_IMAGE_EDIT_INFO,
                        ImageEditInfo::class.java
                    )
                    val viewModel = activity.viewModel
                    // With no current result the returned edit is dropped.
                    val currentResult = viewModel.findCurrentResult()
                    currentResult?.let {
                        it.updateImageEdit(editNo, info)
                        viewModel.scanManager.observeScanResults(it)
                    }
                }
                activity.beforeEditNo = -1
            }
            //endregion edit
            //region settings
            else -> {
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val data = result.data
                    val parameter = data!!.getParcelableExtraCompat("ScanPreviewSettingsActivity::extra.parameter", ScanPreviewParameter::class.java)
                    // A missing parameter extra leaves scanOptions unchanged.
                    parameter?.let {
                        val viewModel = activity.viewModel
                        viewModel.previewManager.scanOptions = it
                    }
                }
            }
            //endregion settings
        }
    }
}
