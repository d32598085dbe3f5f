/*
 * Handles launcher results for the preview activity by kind. Kind 0 ignores the result's contents
 * and only leaves PREVIEW scaling by toggling it. Any other kind takes the Boolean answer to the
 * storage permission request, then saves as JPEG or reports a save error.
 */
package com.obvovan.mfc.ralvirex.view.scan

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util2.CommonUtils as AppUtils
import com.galbeza.bloomsdk.scan.ScanSaveException
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import org.koin.core.context.GlobalContext

class ScanPreviewPermissionResultHandler(
    val activity: ScanPreviewActivity,
    val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the type; any value that is not an ActivityResult throws
                // ClassCastException.
                result as ActivityResult
                if (activity.viewModel.scaling.value == ScanPreviewScaling.PREVIEW) {
                    activity.viewModel.toggleScaling()
                }
            }
            else -> {
                val granted = result as Boolean
                val preferences = GlobalContext.get().get<PreferenceStore>()
                // The flag is cleared before the answer is checked, so it ends up false whether
                // the permission was granted or denied. Later denials with no rationale then skip
                // the request.
                preferences.putBoolean("ScanPreviewActivity.thefirsttimerequestpermission", false)
                if (granted) {
                    activity.viewModel.saveAsJpeg()
                }
                else {
                    val exception = ScanSaveException(0, "Exception when saving as JPEG").toRalviRexException()
                    activity.viewModel.errors.value = AppUtils.resolveService(exception)
                }
            }
        }
    }
}
