// Branches of the R8-merged DeviceErrorHandler that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into DeviceErrorHandler
// (/work/notes/tools/dmoveback.py) as their classes land. The imports are DeviceErrorHandler's own, kept whole.
package com.obvovan.mfc.ralvirex.view.device

import com.galbeza.bloomsdk.status.SelfFirmUpdateFunction
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.view.BaseActivity
import app.dialog.MessageDialogFragment
import app.util2.CommonUtils

// waiting branches of the `when` in DeviceErrorHandler.invoke
private fun waitingDeviceErrorHandlerWhen1() {
        when (kind) {
            0 -> {
                val self = target as ChangeEWSPasswordActivity
                val isError = p1 as Boolean?
                if (isError == true) {
                    // Show error message
                    self.binding.confirmLayout.error = self.getString(R.string.common_password_check)
                    self.binding.confirmLayout.setErrorTextAppearance(R.style.RedTextInputLayoutErrorToast)
                } else {
                    // Hide error message
                    self.binding.confirmLayout.isErrorEnabled = false
                }
            }
        }
}
