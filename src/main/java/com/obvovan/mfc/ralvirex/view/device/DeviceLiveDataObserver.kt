/*
 * Observes LiveData for six activities, with kind picking the branch and the casts of target and
 * value. Some branches pass the value on to the activity: a selection, the refresh indicators,
 * navigation or a cancel dialog. The error branches instead show a dialog for a non-null error and
 * then set the source value back to null. Several branches first check isResumed, isDestroyed or
 * isFinishing and otherwise skip the action or reset the value.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.content.Intent
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.remote.chargeservice.PrideLiaServiceActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateViewModel.FirmwareUpdateStep
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDialogInfo
import app.util2.CommonUtils

class DeviceLiveDataObserver<T>(val target: BaseActivity, val kind: Int) :
    Observer<T> {
    override fun onChanged(it: T) {
        when (kind) {
            0 -> {
                val self = target as DeviceP2pSearchActivity
                val selected = it as Boolean
                if (selected)  {
                    // Only true acts, and selectionComplete receives the view model's current
                    // selection, not the observed value.
                    self.selectionComplete(self.viewModel.selected)
                }
            }
            1 -> {
                val self = target as ChangeEWSPasswordActivity
                val error = it as RalviRexException?
                if (error != null) {
                    val errorInfo = CommonUtils.resolveService(error)
                    MessageDialogFragment(
                        title = errorInfo.title,
                        message = errorInfo.message,
                        positiveTitleId = R.string.common_dismiss,
                        cancelable = false,
                    ).show(self.supportFragmentManager, null)
                    // Setting sendError to null makes this observer run again with null, which the
                    // null check ignores.
                    self.viewModel.sendError.value = null
                }
            }
            2 -> {
                val self = target as DeviceSearchActivity
                val refreshing = it as Boolean
                // Both refresh widgets mirror the same value, then the options menu is invalidated
                // so it is prepared again.
                self.binding.apply {
                    refreshLayout.isRefreshing = refreshing
                    pullRefreshLayout.setRefreshing(refreshing)
                }
                self.invalidateOptionsMenu()
            }
            3 -> {
                val self = target as DeviceSettingActivity
                val showBenefits = it as Boolean?
                if (!self.isDestroyed && !self.isFinishing && showBenefits != null) {
                    // null does nothing; true opens the service screen, and false ends this
                    // activity with result code -30.
                    if (showBenefits) {
                        self.startActivity(Intent(self, PrideLiaServiceActivity::class.java))
                    } else {
                        self.setResult(-30)
                        self.finish()
                    }
                }
            }
            4 -> {
                val self = target as DeviceSwitchActivity
                val error = it as ErrorDialogInfo?
                if (error != null) {
                    MessageDialogFragment(
                        title = error.title,
                        message = error.message,
                        positiveTitleId = R.string.common_dismiss,
                    ).show(self.supportFragmentManager, null)
                    // Resetting to null re-delivers null here, which the null check skips.
                    self.viewModel.statusMessage.value = null
                }
            }
            else -> {
                val self = target as FirmwareUpdateActivity
                val firmwareUpdate = it as FirmwareUpdateStep?
                if (self.isDestroyed.not() && self.isFinishing.not() &&
                    firmwareUpdate == FirmwareUpdateStep.START
                    ) {
                    // Only the START step acts: a resumed activity shows the cancel dialog,
                    // otherwise the step is set back to NONE, which this observer then receives
                    // and ignores.
                    if (self.isResumed) {
                        self.showCancelDialog()
                    } else {
                        self.viewModel.step.value = FirmwareUpdateStep.NONE
                    }
                }
            }
        }
    }
}
