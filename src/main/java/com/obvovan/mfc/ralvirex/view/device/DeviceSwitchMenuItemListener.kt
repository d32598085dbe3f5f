/*
 * Confirms removal of a registered device. A menu tap stores the holder's device on the activity's
 * view model as initiativeList, then shows a removal dialog tagged removeDeviceTag.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.view.MenuItem
import app.dialog.MessageDialogFragment
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceStateHolder

class DeviceSwitchMenuItemListener(val activity: DeviceSwitchActivity, val viewModel: DeviceStateHolder) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The holder must contain a Device; a null value or any other type throws here.
        val device = viewModel.device.value!! as Device
        activity.viewModel.initiativeList = device
        MessageDialogFragment(
            titleId = R.string.dialog_message_remove_registered_device,
            positiveTitleId = 2131820898,
            negativeTitleId = 2131821268
        ).show(activity.supportFragmentManager, activity.removeDeviceTag)
        // Returning true marks the menu click as handled.
        return true
    }
}
