/*
 * Routes a click to one of seven activities according to kind, casting the target to the activity
 * that kind expects. Kinds 0 and 5 delegate to methods on the activity. Kinds 1 and 2 build a web
 * address from WebPageUrls and the device selected in the DeviceRegistry held by Koin, open it
 * with ACTION_VIEW and log an analytics event. Kind 3 flips the device log setting through the
 * view model's status watcher, kind 4 starts the manual search with the device filter as an extra,
 * and any other kind opens a weekday picker.
 */
package com.obvovan.mfc.ralvirex.view.device

import app.analytics.DeviceAnalytics
import android.content.Intent
import android.net.Uri
import android.view.View
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import com.obvovan.mfc.ralvirex.view.BaseActivity
import app.dialog.WeekDaySelectDialogFragment
import android.os.Bundle
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceOptInResultHandler
import com.galbeza.bloomsdk.status.StatusFlags
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext

class DeviceClickListener(val target: BaseActivity, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val self = target as CompleteSetupActivity
                self.finishSetup()
            }
            1 -> {
                val self = target as ConfirmPasswordActivity
                // The model name comes from the device currently selected in the registry.
                val product = WebPageUrls.getModelName(GlobalContext.get().get<DeviceRegistry>().selected)
                val url = "https://update.vendor.example/device/redirect.aspx?redirecttype=6&country=" +
                    WebPageUrls.getCountry() + "&lang=" + WebPageUrls.getLang() +
                    "&device=" + product + "&alias=cs6f27"
                self.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
                DeviceAnalytics.logFaqOpen(
                    GlobalContext.get().get<SettingsListener>(),
                    "device_cs6f27"
                )
            }
            2 -> {
                val self = target as DeviceFirmwareUpdateActivity
                // makes sure the view model has been created
                self.viewModel
                val device: Device? = GlobalContext.get().get<DeviceRegistry>().selected
                val product = WebPageUrls.getModelName(device)
                // With no selected device the serial falls back to an empty string, so the query
                // still carries a serial parameter with no value.
                val serial = device?.serialNumber ?: ""
                // Japanese gets its own host and path with no language segment; every other
                // language is placed in the path on the other host.
                val url = if (WebPageUrls.getLang() == "ja") {
                    "https://support.vendor-jp.example/j/d/b7fe/w/ja/?prod2=" + product + "&serial=" + serial +
                        "&bid=" + WebPageUrls.bid + "&app=ralvirex"
                } else {
                    "https://support.vendor.example/g/d/a7fe/w/" + WebPageUrls.getLang() + "/?prod2=" +
                        product + "&serial=" + serial + "&bid=" + WebPageUrls.bid + "&app=ralvirex"
                }
                if(url.isNotEmpty()) {
                    self.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                    DeviceAnalytics.logFaqOpen(
                        GlobalContext.get().get<SettingsListener>(),
                        "firmware_update"
                    )
                }
            }
            3 -> {
                val self = target as DeviceOptInActivity
                val vm = self.viewModel
                // busy is cleared before the device check, so it is reset even when no device is
                // loaded and the click then does nothing else.
                vm.busy.value = null
                val device = vm.device.value ?: return
                // The requested value is the opposite of the current log status, with an unknown
                // status treated as off; for example, null becomes true.
                val value = !(vm.logStatus.value ?: false)
                vm.loading.value = true
                // Turning on sends three true flags; turning off sends false for the middle two
                // and leaves the first and last null. DeviceOptInResultHandler receives the
                // requested value together with the completion callback.
                vm.statusWatcher.startSettingDeviceLogStatus(
                    device.serialNumber,
                    if(value) StatusFlags(
                        true, true, true, null
                    ) else StatusFlags(
                        null, false, false, null
                    ),
                    DeviceOptInResultHandler(vm, value) as (Boolean) -> Unit
                )
            }
            4 -> {
                val self = target as DeviceSearchActivity
                // The filter travels as its string form under DEVICE_CAP_EXTRA, and the result
                // comes back through p2pSearchLauncher.
                self.p2pSearchLauncher.launch(
                    Intent(
                        self,
                        DeviceManualSearchActivity::class.java,
                    ).putExtra(
                        DeviceSwitchExtras.DEVICE_CAP_EXTRA,
                        self.viewModel.deviceFilter.toString()
                    )
                )
            }
            5 -> {
                val self = target as DeviceSwitchActivity
                self.showAddMachineDialog()
            }
            else -> {
                val self = target as FirmwareAutoUpdateActivity
                // When no settings are loaded yet, a one-byte default array is handed to the
                // picker instead.
                val week = self.viewModel.rawSettings.value ?: byteArrayOf(62)
                WeekDaySelectDialogFragment().apply {
                    arguments = Bundle().apply {
                        putByteArray("selectWeek", week)
                    }
                }.show(self.supportFragmentManager, null)
            }
        }
    }
}
