/*
 * Reacts to scan state LiveData for either ScanActivity or ScanBoxFragment, with kind deciding
 * both the target type and the reaction. A mismatched target or value type fails its cast. Kind 0
 * finishes a single-image label copy, kind 1 refreshes the options menu, and kind 2 enables the
 * execute button. Any other kind shows a pending error dialog for the scan box.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.widget.Button
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.model.scan.ScanType
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mint.R
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDialogInfo

class ScanStateObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                target as ScanActivity

                value as Boolean

                val scanType = target.viewModel.scanTypeLiveData.value
                // For a plugin label copy, a false value with exactly one scanned image completes
                // the flow through doneClick; two images, or a true value, do nothing.
                if (scanType == ScanType.PLUGIN_LABEL_COPY) {
                    if (!value) {
                        val images = target.viewModel.scannedImagesLiveData.value
                        if (images?.size == 1) {
                            target.doneClick()
                        }
                    }
                }
            }
            1 -> {
                target as ScanActivity

                value as Boolean

                // The Boolean itself is not used; any change just rebuilds the options menu.
                target.invalidateOptionsMenu()
            }
            2 -> {
                target as ScanActivity

                value as Boolean

                target.binding.progressButton
                    .findViewById<Button>(R.id.progress_execute_button)
                    .apply {
                        isEnabled = value
                    }
            }
            else -> {
                target as ScanBoxFragment

                value as ErrorDialogInfo?

                if (value == null) {
                    return
                }

                // The dialog is shown only when the hosting activity is a resumed MainActivity;
                // otherwise the error is left in place.
                val parent = target.requireActivity()
                if (parent is MainActivity) {
                    if (parent.isResumed) {
                        MessageDialogFragment(
                            title = value.a,
                            message = value.b,
                            positiveTitle = value.c,
                            negativeTitle = value.d
                        ).show(target.requireActivity().supportFragmentManager, null)

                        // Resetting the error to null makes the next delivery hit the early
                        // return, so the same dialog is not shown twice.
                        target.viewModel.error.value = null
                    }
                }
            }
        }
    }
}
