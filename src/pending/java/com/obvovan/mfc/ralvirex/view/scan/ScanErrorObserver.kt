/*
 * Routes scan errors and cancel button state from ScanActivity's LiveData. Kind 0 shows an error,
 * or the authentication dialog for one error code, and then clears the error. Any other kind
 * enables or disables the progress button's cancel button.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.widget.Button
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mint.R

class ScanErrorObserver(
    val activity: ScanActivity,
    val kind: Int
) : Observer<Any?>  {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val throwable = value as RalviRexException?

                if (throwable != null) {
                    // For this code, the authentication dialog is shown only when a scan session
                    // exists and the user is authenticated; every other case shows the error
                    // itself.
                    if (throwable.errorCode.toString() == "AS0602-000000CC") {
                        if (activity.viewModel.scanManager.hasScanSession()) {
                            if (activity.viewModel.scanManager.isUserAuthenticated()) {
                                activity.showAuthenticationDialog()
                            } else {
                                activity.showError(throwable)
                            }
                        } else {
                            activity.showError(throwable)
                        }
                    } else {
                        activity.showError(throwable)
                    }
                    // Clearing marks the error as handled; the null emission that follows passes
                    // through this observer without any action.
                    activity.viewModel.errorLiveData.value = null
                }
            }
            else -> {
                // Non-zero kinds must observe a Boolean source; the cast also lets value be used
                // as a Boolean below.
                value as Boolean

                val button = activity.binding.progressButton
                    .findViewById<Button>(R.id.progress_cancel_button)

                button.isEnabled = value
            }
        }
    }
}
