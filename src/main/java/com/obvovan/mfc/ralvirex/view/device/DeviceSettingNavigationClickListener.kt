/*
 * Routes clicks on the device setting screen's navigation rows by the mode given at construction.
 * Mode 0 starts or refreshes the charge service, and modes 1 to 3 open the cartridge count, basket
 * and maintenance screens. Mode 4 opens firmware auto update, behind a password screen when one is
 * required. Any other mode opens remote setting or remote guidance. Every branch reads view-model
 * or registry state at click time.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.content.Intent
import android.view.View
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.view.device.maintenance.DeviceMaintenanceActivity
import com.obvovan.mfc.ralvirex.view.home.BasketInActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteGuidanceActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteSettingActivity
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInType
import com.google.gson.Gson
import org.koin.core.context.GlobalContext

class DeviceSettingNavigationClickListener(val activity: DeviceSettingActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Only an explicit true takes the refresh path; false or a null value falls
                // through to the loading flag and force-update check.
                if (true == activity.viewModel.showDeviceDetail.value) {
                    activity.viewModel.startUpdateChargeServiceStatus()
                } else {
                    activity.viewModel.isChargeServiceLoading.value = true
                    activity.verifyForceUpdateForService()
                }
            }
            1 -> {
                activity.startActivity(Intent(activity, CartridgeCountSettingActivity::class.java))
            }
            2 -> {
                Intent(activity, BasketInActivity::class.java).run {
                    putExtra("BasketInType", Gson().toJson(BasketInType.SPECIFIC_BIE))
                    activity.startActivity(this)
                }
            }
            3 -> {
                activity.startActivity(Intent(activity, DeviceMaintenanceActivity::class.java))
            }
            4 -> {
                // The device selected in the Koin DeviceRegistry decides the route. If
                // passwordRequired is true, ConfirmPasswordActivity opens with the auto-update
                // extra set to true. If it is false, or the capability has no value yet,
                // FirmwareAutoUpdateActivity opens directly.
                if (GlobalContext.get().get<DeviceRegistry>().getSelected().getStatusFunction().firmUpdateCapability.value?.passwordRequired == true) {
                    activity.startActivity(
                            Intent(activity, ConfirmPasswordActivity::class.java).putExtra("ConfirmPasswordActivity.extra_is_firm_auto_update", true)
                    )
                } else {
                    activity.startActivity(Intent(activity, FirmwareAutoUpdateActivity::class.java))
                }
            }
            else -> {
                // A null showP2pConnect counts as false and leads to the guidance screen.
                if (activity.viewModel.showP2pConnect.value == true) {
                    activity.startActivity(Intent(activity, RemoteSettingActivity::class.java))
                } else {
                    // Both flags false mark this as a normal visit, not the setup flow.
                    activity.startActivity(
                            Intent(activity, RemoteGuidanceActivity::class.java).putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.not_now", false).putExtra(
                                    "com.obvovan.mfc.ralvirex.RemoteGuidance.is_setup_flow", false
                            )
                    )
                }
            }
        }
    }
}
