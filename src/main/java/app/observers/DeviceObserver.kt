package app.observers

import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import app.support.resolveService
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity

/**
 * Branch 0: a failed password send on ChangePasswordActivity shows the resolved error while the
 * screen is resumed, then clears it so a redelivered value does not show it again.
 */
class DeviceObserver(val activity: ChangePasswordActivity, val branch: Int) : Observer<RalviRexException?> {
    override fun onChanged(value: RalviRexException?) {
        if (value != null && activity.isResumed) {
            val (title, message) = value.resolveService()
            MessageDialogFragment(title = title, message = message, positiveTitleId = R.string.ok)
                .show(activity.supportFragmentManager, null)
            activity.viewModel.sendError.value = null
        }
    }
}
