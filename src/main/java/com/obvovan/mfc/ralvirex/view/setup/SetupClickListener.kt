package com.obvovan.mfc.ralvirex.view.setup

import app.dialog.SelectorDialogFragment
import app.analytics.DeviceAnalytics
import app.logging2.SettingsListener
import app.util2.CommonUtils
import analytics.AnalyticsTracker
import app.support.trackButtonTap
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork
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
 * Each actionId assumes one host activity. Attaching the listener to a different activity throws
 * ClassCastException on click.
 */
class SetupClickListener(private val activity: BaseActivity, private val actionId: Int) :
        View.OnClickListener {

    /**
     * Any value not listed here, as well as SetupMode, falls into the else branch, which expects
     * StartSetupModeActivity.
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
                // Java reports Indonesian with the legacy code "in", so it is mapped to "id".
                val language = CommonUtils.toLowerUs(Locale.getDefault().language).let {
                    if (it == "in") "id" else it
                }
                // Japanese uses its own base address. Other languages put the lower-case language
                // code into the path, e.g. "fr" gives ".../w/fr/".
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
                // If no activity can handle the view intent, startActivity throws and this logging
                // is skipped.
                DeviceAnalytics.logFaqOpen(GlobalContext.get().get<SettingsListener>(),"device_setup")
            }

        }
    }
}
