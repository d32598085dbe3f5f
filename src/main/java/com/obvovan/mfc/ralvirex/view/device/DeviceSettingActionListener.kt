/*
 * Routes clicks on the device setting screen to one of six actions chosen by the mode given at
 * construction. Modes 0 to 4 start the charge-service check, open a status help page in the
 * browser, show the supplies dialog, open the basket screen or open the opt-in screen. Any other
 * mode shows remote-setting information. Each action reads the view model when the click happens,
 * not when the listener is built.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.DeviceAnalytics
import app.dialog.MessageDialogFragment
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.view.home.BasketInActivity
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInType
import com.google.gson.Gson
import org.koin.core.context.GlobalContext

class DeviceSettingActionListener(val activity: DeviceSettingActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The loading flag is set to true before verifyForceUpdateForService runs, in the
                // same order the navigation listener uses when device detail is not shown.
                activity.viewModel.isChargeServiceLoading.value = true
                activity.verifyForceUpdateForService()
            }
            1 -> {
                val model = activity.viewModel
                val device = model.selectedDevice.value
                // A missing machine status falls back to 0 and a missing device gives an empty
                // serial, so the link is still built; with no device it ends up carrying status=0
                // and a bare serial=.
                val statusCode = model.machineStatus.value?.uStatusCode ?: 0
                val modelCode = WebPageUrls.getModelName(device)
                val serial = device?.serialNumber ?: ""
                // Parameters are appended in a fixed order, and the model code appears twice, as
                // device and as prod2.
                val url = StringBuilder("https://update.example/device/redirect.aspx?redirecttype=4&country=")
                    .append(WebPageUrls.getCountry())
                    .append("&lang=").append(WebPageUrls.getLang())
                    .append("&device=").append(modelCode)
                    .append("&status=").append(statusCode)
                    .append("&prod2=").append(modelCode)
                    .append("&serial=").append(serial)
                    .append("&bid=").append(WebPageUrls.bid)
                    .append("&app=ralvirex")
                    .toString()
                    .let { Uri.parse(it) }

                activity.startActivity(
                        Intent(Intent.ACTION_VIEW, url)
                )

                // The first argument is resolved from Koin by the type that logFaqOpen expects.
                DeviceAnalytics.logFaqOpen(GlobalContext.get().get(), "status_solution")
            }
            2 -> {
                DeviceSettingActivity.SuppliesDialogFragment().show(activity.supportFragmentManager, "DeviceSettingActivity::showCartridgeModel")
            }
            3 -> {
                Intent(activity, BasketInActivity::class.java).run {
                    // The basket type is sent in its Gson JSON form under the BasketInType extra.
                    putExtra("BasketInType", Gson().toJson(BasketInType.WW_GENUINE))
                    activity.startActivity(this)
                }
            }
            4 -> {
                activity.startActivity(Intent(activity, DeviceOptInActivity::class.java))
            }
            else -> {
                // Remote information is shown only while the status is ONLINE_REMOTE; in any other
                // state, including null, the click does nothing.
                if (activity.viewModel.communicationStatus.value == CommunicationStatus.ONLINE_REMOTE) {
                    with(activity) {
                        val title = getString(R.string.device_p2p_title_activity)
                        val description1 = title + "\n - " + getString(R.string.device_p2p_description1)
                        val description2 = description1 + "\n - " + getString(R.string.device_p2p_description2)
                        // The message is built up in steps: the title, two bullet lines, a blank
                        // line, the remote setting intro and two more bullets, with each bullet
                        // starting on a new line with " - ".
                        val description3 = description2 + "\n\n" + getString(R.string.strings_device_remote_setting_description_1)
                        val description4 = description3 + "\n - " + getString(R.string.strings_device_remote_setting_description_2)
                        val details = description4 + "\n - " + getString(R.string.strings_device_remote_setting_description_3)

                        MessageDialogFragment(titleId = R.string.strings_device_remote_setting_title, message = details, positiveTitleId = R.string.dialog_button_close)
                                .show(activity.supportFragmentManager, "DeviceSettingActivity::remoteInfoDialog")
                    }
                }
            }
        }
    }
}
