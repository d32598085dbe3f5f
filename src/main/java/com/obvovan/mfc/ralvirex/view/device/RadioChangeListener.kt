/*
 * Applies a radio selection to the owning activity's view model: actionId 0 means the cartridge
 * count setting, any other value means the scan box setting, and the activity is cast to match.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.widget.RadioGroup
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.status.CartridgeCountMode
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxConfigActivity

/**
 * ラジオボタンの選択変更時に呼ばれる（インク・トナー残量表示方法、スキャンボックス設定）
 */
class RadioChangeListener(val activity: BaseActivity, val actionId: Int) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when(actionId) {
            0 -> (activity as CartridgeCountSettingActivity).run {
                viewModel.apply {
                    // An id that matches neither button falls back to ISO.
                    val mode =  if (checkedId == R.id.radioFirst) {
                        CartridgeCountMode.ISO
                    } else if (checkedId == R.id.radioSecond) {
                        CartridgeCountMode.COVERAGE
                    } else {
                        CartridgeCountMode.ISO
                    }
                    cartridgeCountModeLiveData.value = mode
                    // The mode goes both to the LiveData for the screen and to the status watcher
                    // for the current device.
                    statusWatcher.setCartridgeCountMode(statusWatcher.getCurrentDeviceId(), mode)
                }
            }

            else -> (activity as ScanBoxConfigActivity).run {
                // Stored as text; any id other than the first three maps to "1000".
                viewModel.autoCleanSize.value = if (checkedId == R.id.rb_scanbox_100) {
                    "100"
                } else if (checkedId == R.id.rb_scanbox_200) {
                    "200"
                } else if (checkedId == R.id.rb_scanbox_500) {
                    "500"
                } else {
                    "1000"
                }
            }
        }
    }
}
