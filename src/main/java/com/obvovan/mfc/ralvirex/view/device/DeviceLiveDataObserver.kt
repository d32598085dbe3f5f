package com.obvovan.mfc.ralvirex.view.device

import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateViewModel.FirmwareUpdateStep

/**
 * Kind selects the host: 0 DeviceP2pSearchActivity, 1 ChangeEWSPasswordActivity, 2
 * DeviceSearchActivity, 3 DeviceSettingActivity, 4 DeviceSwitchActivity, any other
 * FirmwareUpdateActivity.
 */
class DeviceLiveDataObserver<T>(val target: BaseActivity, val kind: Int) :
    Observer<T> {
    override fun onChanged(it: T) {
        when (kind) {
            else -> {
                val self = target as FirmwareUpdateActivity
                val firmwareUpdate = it as FirmwareUpdateStep?
                if (self.isDestroyed.not() && self.isFinishing.not() &&
                    firmwareUpdate == FirmwareUpdateStep.START
                    ) {
                    // When not resumed, the step is reset to NONE rather than kept at START, so no
                    // dialog appears from a stale value later.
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
