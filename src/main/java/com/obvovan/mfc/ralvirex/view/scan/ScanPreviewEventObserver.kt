/*
 * Observes view model values for the scan preview activity and turns them into UI actions, with
 * kind choosing what is expected. Kind 0 handles ScanEvent values. Close saves as JPEG once write
 * permission is settled, SelectPdf opens the system create-document picker, Dismiss shows a saved
 * snackbar and SaveError shows a dialog. Any other kind expects a Boolean and requests an app
 * review. The first-request preference key is shared with ScanPreviewPermissionResultHandler,
 * which sets it to false after a permission answer.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.util2.CommonUtils as AppUtils
import com.galbeza.bloomsdk.scan.ScanSaveException
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.util.requestAppReview
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanEvent
import com.google.android.material.snackbar.Snackbar
import org.koin.core.context.GlobalContext

class ScanPreviewEventObserver(
    val activity: ScanPreviewActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val launcher = activity.permissionLauncher
                val event = value as ScanEvent?
                when (event) {
                    is ScanEvent.Close -> {
                        // On Q and later no runtime permission check is made before saveAsJpeg. On
                        // older versions WRITE_EXTERNAL_STORAGE must be granted first.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activity.viewModel.saveAsJpeg()
                        }
                        else {
                            val permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            if (permission == PackageManager.PERMISSION_GRANTED) {
                                activity.viewModel.saveAsJpeg()
                            }
                            else if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                            else if (GlobalContext.get().get<PreferenceStore>().getBoolean("ScanPreviewActivity.thefirsttimerequestpermission", true) != false) {
                                launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                            else {
                                val exception = ScanSaveException(0, "Exception when saving as JPEG").toRalviRexException()
                                activity.viewModel.errors.value = AppUtils.resolveService(exception)
                            }
                        }
                    }
                    is ScanEvent.SelectPdf -> {
                        val fileName = event.fileName
                        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intent.type = "application/pdf"
                        // ".pdf" is appended to the suggested title, so a fileName of "scan" is
                        // offered as "scan.pdf".
                        intent.putExtra(Intent.EXTRA_TITLE, "$fileName.pdf")
                        activity.fileLauncher.launch(intent)
                    }
                    is ScanEvent.Dismiss -> {
                        val snackbar = Snackbar.make(activity.binding.rootLayout, R.string.scan_preview_saved, Snackbar.LENGTH_LONG)
                        snackbar.show()
                    }
                    is ScanEvent.SaveError -> {
                        activity.showMessageDialog(event.message)
                    }
                    // A null event is ignored, so clearing the value triggers nothing.
                    null -> {}
                }
            }
            else -> {
                // The cast is to non-null Boolean, so a null value throws here; the review is only
                // requested while activity.isResumed is true.
                val shouldRequestReview = value as Boolean
                if (shouldRequestReview && activity.isResumed) {
                    activity.requestAppReview()
                }
            }
        }
    }
}
