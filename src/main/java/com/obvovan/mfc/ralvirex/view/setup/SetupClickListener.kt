/*
 * Routes taps on setup screens to one action per screen, chosen by the actionId given at
 * construction. onClick casts the hosting BaseActivity to the activity that action belongs to, so
 * each id must only be attached to buttons of that activity. The action then works through that
 * activity's view model, the Koin global container or a system Intent. The actions open the help
 * page, retry or start connections to the device's setup access point, request location
 * permission, show the encryption selector, open the SSID input screen or open the system Wi-Fi
 * settings.
 */
package com.obvovan.mfc.ralvirex.view.setup

import app.dialog.SelectorDialogFragment
import app.analytics.DeviceAnalytics
import app.logging2.SettingsListener
import app.util2.CommonUtils
import analytics.AnalyticsTracker
import app.support.trackButtonTap
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork
import com.galbeza.bloomsdk.wlansetup.waw3.SetupViewModelContract
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View

import androidx.core.app.ActivityCompat

import java.util.Locale

import org.koin.core.context.GlobalContext

/**
 * The listener keeps no state of its own, so every tap re-reads the activity's view model.
 */
class SetupClickListener(private val activity: BaseActivity, private val actionId: Int) :
        View.OnClickListener {

    /**
     * Action ids passed as actionId; SetupMode (7) has no branch of its own and is handled by the
     * else branch together with any id not listed.
     */
    companion object {
        internal const val RetrySetup = 0
        internal const val DetectSetupMode = 1
        internal const val InputWpsSsidPass = 2
        internal const val SelectWpsSsid = 3
        internal const val RetryDeviceSetup = 4
        internal const val Help = 5
        internal const val Connection = 6
        internal const val SetupMode = 7
    }

    override fun onClick(v: View?) {
        when (actionId) {
            Help -> {
                activity as SetupNoSupportHelpActivity
                // Java reports Indonesian with the legacy code "in", so it is mapped to "id"; a
                // device locale of "in" yields the "id" path segment.
                val language = CommonUtils.toLowerUs(Locale.getDefault().language).let {
                    if (it == "in") "id" else it
                }
                // Japanese gets its own help site; every other language is inserted, lowercased,
                // into the path of the general help site.
                val helpUrl = if (language == "ja") {
                    "https://support-jp.example/j/d/b7f6/w/ja/"
                } else {
                    "https://support.example/g/d/a7f6/w/${CommonUtils.toLowerUs(Locale.getDefault().language).let {
                        if (it == "in") "id" else it
                    }}/"
                }
                activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl))
                )
                // Logs the FAQ open with the "device_setup" source after the browser intent has
                // been started.
                DeviceAnalytics.logFaqOpen(GlobalContext.get().get<SettingsListener>(),"device_setup")
            }

            RetrySetup -> {
                activity as ConnectSetupApActivity
                activity.viewModel.connect()
            }

            DetectSetupMode -> {
                activity as FirstSetupActivity
                GlobalContext.get().get<AnalyticsTracker>().trackButtonTap("Auto Detect")
                // Fine location is also requested only above API 28 (Android P); on 28 and below
                // only coarse location is asked for.
                val permissions = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                } else {
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
                // The answer is delivered to the activity's permission-result callback under its
                // locationRequestCode.
                ActivityCompat.requestPermissions(activity, permissions, activity.locationRequestCode)
            }

            InputWpsSsidPass -> {
                activity as InputApActivity
                // Nothing is shown when no auth method is selected or the map has no encryption
                // types for it.
                activity.viewModel.authMethod.value?.let {
                    // The preselected index is the current encryption type's position in the list,
                    // or -1 if it is not among them; labels come from
                    // InputApActivity.SecurityLabels, and the dialog is shown under the activity's
                    // selectEncTag.
                    activity.viewModel.authEncryptionMap[it]?.let { encryptionTypes ->
                        SelectorDialogFragment(
                                encryptionTypes.indexOf(activity.viewModel.encryptionType.value),
                                activity.getString(R.string.lbl_wps_pass_security),
                                ArrayList(encryptionTypes.map {
                                    SelectorDialogFragment.SelectItem(
                                            InputApActivity.SecurityLabels.encryptionLabel(activity, it), null, true)
                                })
                        ).show(activity.supportFragmentManager, activity.selectEncTag)
                    }
                }
            }

            SelectWpsSsid -> {
                // SSIDをユーザーに入力させる画面(暗号キー/暗号化タイプ含む)へ遷移する
                activity as SelectApActivity
                // Started through the activity's own launcher so that InputApActivity's result is
                // returned to SelectApActivity.
                activity.activityLauncher.launch(Intent(activity, InputApActivity::class.java))
            }

            RetryDeviceSetup -> {
                activity as SetupDeviceActivity
                val model = activity.viewModel
                // Logs the retry, then asks the view model's Wi-Fi setup to connect to the access
                // point again.
                model.tracker.debug("SetupDeviceViewModel::retry", null)
                model.wifiSetup.connectToAp()
            }

            Connection -> {
                activity as SetupResultActivity
                // Opens the system Wi-Fi settings screen while the result activity stays open
                // underneath.
                activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }

            else -> {
                // Reached for SetupMode and for any id without its own branch.
                activity as StartSetupModeActivity
                with(activity.viewModel) {
                    tracker.debug("StartSetupModeViewModel::detectSetupMode", null)

                    GlobalContext.get().get<AnalyticsTracker>().trackButtonTap("CONFIRMED")
                    // Inside apply, unqualified names resolve first against the
                    // SetupViewModelContract from Koin and only then against the activity's view
                    // model from with.
                    GlobalContext.get().get<SetupViewModelContract>().apply {
                        // Nothing happens when no device settings are set.
                        devices.value?.let { settings ->
                            if (!isReady()) {
                                // When not ready, a SetupNetwork is posted at once without
                                // connecting: above API 28 its SSID is "SETUP-" plus the trimmed
                                // model name, otherwise empty, and the second string is empty.
                                wlanStatus.postValue(SetupNetwork(settings,if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    "SETUP-"+SetupNetwork.trimModelName(settings.modelName)
                                } else {
                                    ""
                                },""))
                            } else {
                                // isConnecting stays true until startSetup's callback, which
                                // clears it and posts the resulting network; postValue lets that
                                // callback run off the main thread.
                                isConnecting.postValue(true)
                                startSetup(settings) { setupNetwork ->
                                    isConnecting.postValue(false)
                                    wlanStatus.postValue(setupNetwork)
                                }
                            }
                        }

                    }

                }
            }
        }
    }
}
