/*
 * Routes a click to one of several activities: actionId picks the branch, and owner is cast to the
 * activity type that branch expects, so a mismatched pair throws ClassCastException on the first
 * click. Each branch then works inside that activity through run, using its viewModel and fragment
 * manager. Actions include opening browser pages through ACTION_VIEW intents, hiding the keyboard
 * before a cancel, marking setup as started before showing a bottom sheet, launching manual search
 * through an activity result launcher, and seeding a time range dialog. Any actionId other than 0
 * to 4 falls to the firmware auto update branch.
 */
package com.obvovan.mfc.ralvirex.view.device

import app.analytics.DeviceAnalytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import com.obvovan.mfc.ralvirex.view.BaseActivity
import app.dialog.TimeRangeDialogFragment
import android.os.Bundle
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.cancel
import java.util.Date

class ButtonClickListener(val owner: BaseActivity, val actionId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {

            0 -> (owner as CartridgeCountSettingActivity).run {
                val serialQueryKey = "serial"
                val device = viewModel.deviceLiveData.value
                // The device may be null here; in that case the serial parameter is sent empty and
                // the model code comes from whatever getModelName returns for null.
                val deviceCode = WebPageUrls.getModelName(device)
                val url = "https://update.example/device/redirect.aspx?" +
                        "redirecttype=6&" +
                        "country=${WebPageUrls.getCountry()}&" +
                        "lang=${WebPageUrls.getLang()}&" +
                        "device=${deviceCode}&" +
                        "alias=ckfo&" +
                        "prod2=${deviceCode}&" +
                        "$serialQueryKey=${device?.serialNumber ?: ""}&" +
                        "bid=${WebPageUrls.bid}&app=ralvirex"
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
                // The settings object is pulled from the Koin global container rather than
                // injected, so Koin must already be started when the button is clicked.
                DeviceAnalytics.logFaqOpen(
                    GlobalContext.get().get<SettingsListener>(),
                    "cartridge_count"
                )
            }

            1 -> (owner as ChangeEWSPasswordActivity).run {
                val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // A null current focus passes a null token, and then no keyboard is hidden.
                im.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                viewModel.cancel()
            }

            2 -> (owner as CompleteSetupActivity).run {
                viewModel.apply {
                    // Both values are set before the sheet opens, so startDate records the moment
                    // the user tapped.
                    isSetupRunning = true
                    startDate = Date()
                }
                DeviceOptionsBottomSheet().show(supportFragmentManager, "SetupPCActivity.SetupPCDialog")
            }
            3 -> (owner as DeviceOptInActivity).run {
                val url = Uri.parse("https://web.example/be/device-research/privacy/html/index.html")
                startActivity(Intent(Intent.ACTION_VIEW, url))
            }

            4 -> (owner as DeviceSearchActivity).run {
                p2pSearchLauncher.launch(
                    Intent(this, DeviceManualSearchActivity::class.java).apply {
                        // The filter travels as its string form, so the receiving activity must
                        // parse it back from that text.
                        putExtra(DeviceSwitchExtras.DEVICE_CAP_EXTRA, viewModel.deviceFilter.toString())
                    }
                )
            }

            else -> (owner as FirmwareAutoUpdateActivity).run {
                // LiveData with no value yet falls back to 19 to 20; for example an unset start
                // and a stored end of 23 give the dialog 19 and 23.
                val startTime = viewModel.timeFromHour.value ?: 19
                val endTime = viewModel.timeToHour.value ?: 20
                val frag = TimeRangeDialogFragment().apply {
                    arguments = Bundle().apply {
                        putInt("startTime", startTime)
                        putInt("endTime", endTime)
                    }
                }
                frag.show(supportFragmentManager, null)
            }


        }
    }
}
