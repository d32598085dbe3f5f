package com.obvovan.mfc.ralvirex.view.device

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.view.BaseActivity
import app.dialog.MessageDialogFragment
import app.util2.CommonUtils

/**
 * Kind selects the host: 0 ChangeEWSPasswordActivity (confirm field), 1
 * FirmwareAutoUpdateActivity, any other FirmwareUpdateActivity.
 */
class DeviceErrorHandler<T>(
    val target: BaseActivity,
    val kind: Int
) :
    (T) -> Unit {
    override fun invoke(p1: T) {
        when (kind) {
            else -> {
                val self = target as FirmwareUpdateActivity
                val mcError = p1 as RalviRexException?
                mcError?.let {
                    val errorInfo = CommonUtils.resolveService(it)
                    // The dialog is not cancelable, so retry or cancel is the only way out. It is
                    // tagged with wifiErrorKey so it can be found by that tag.
                    MessageDialogFragment(
                        title = errorInfo.title,
                        message = errorInfo.message,
                        positiveTitleId = R.string.common_retry,
                        negativeTitleId = R.string.common_cancel,
                        cancelable = false,
                    ).show(self.supportFragmentManager, self.wifiErrorKey)
                }
            }
        }
    }
}
