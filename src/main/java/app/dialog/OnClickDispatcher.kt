/*
 * Routes a button click to one of several screen-specific handlers, chosen by the integer action
 * code the dispatcher was built with. Each handler works on the object stored as its target. Each
 * branch first casts the target to the type its code expects, so a mismatched pair of code and
 * target throws ClassCastException when the click arrives. Shared services such as analytics,
 * setup logging and settings are looked up from the global Koin container at click time rather
 * than held as fields. Codes with no branch match nothing in the when, and the click has no
 * effect.
 */
package app.dialog

import android.app.Activity
import android.view.View
import callback.ScanResultListener
import com.obvovan.mfc.ralvirex.view.device.DeviceOptionsBottomSheet
import app.analytics.HwSetupListener
import app.analytics.RemoteInitLog
import app.logging2.SettingsListener
import app.support.AppHelpers
import analytics.AnalyticsTracker
import logging.Logger
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
import org.koin.core.context.GlobalContext
import com.obvovan.mfc.ralvirex.model.bflog.logs.saveApInfo
import com.obvovan.mfc.ralvirex.view.setup.InputApActivity
import com.galbeza.bloomsdk.wlansetup.AccessPoint
import android.content.Intent
import com.obvovan.mfc.ralvirex.view.info.InfoAppLogActivity
import com.obvovan.mfc.ralvirex.view.info.InfoChinaThirdPartyActivity
import android.widget.Toast
import com.galbeza.bloomsdk.logging.LogLevel
import com.obvovan.mfc.ralvirex.model.data.SessionConfig
import com.obvovan.mfc.ralvirex.view.info.InfoOpenSesameActivity

/**
 * Shared click listener; [action] selects which screen handler runs for [target].
 */
class OnClickDispatcher(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * The outcome depends only on the action and target fixed at construction; each branch
     * performs its own cast of target before using it.
     */
    override fun onClick(what: View?) {
        when (action) {
            0 -> {
                // Code 0 records the tap and the Wi-Fi add-device route before handing control to
                // the host activity, so both are logged even when no listener is found.
                val dialog = target as ActionBottomSheet

                val analyticsTracker = GlobalContext.get()
                    .get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
                AppHelpers.trackButtonTap(analyticsTracker, "Register your machine")

                GlobalContext.get().scopeRegistry.rootScope.get<HwSetupListener>(HwSetupListener::class, null, null)
                    .onRouteChanged(HwSetupRoute.ADD_DEVICE_WIFI)

                var listener: ActionBottomSheet.ActionListener? = null
                // A sheet with no activity throws here, after the tracking calls above have
                // already run. An attached host that does not implement ActionListener is skipped
                // without any call.
                val host = dialog.activity ?: throw java.lang.IllegalStateException("Activity cannot be null")
                if (host is ActionBottomSheet.ActionListener) {
                    listener = host
                }
                if (listener != null) {
                    listener.onButtonTwo()
                }
            }
            
            1 -> {
                // Code 1 opens the third-party screen from the log screen, starting it on top with
                // no extras.
                val activity = target as InfoAppLogActivity
                val ignored = InfoAppLogActivity.defaultFlag
                val intent = Intent(activity, InfoChinaThirdPartyActivity::class.java)
                activity.startActivity(intent)
            }
            2 -> {
                val activity = target as InfoAppVersionActivity
                val ignored = InfoAppVersionActivity.defaultFlag
                val model = activity.viewModel
                val settingsStore = model.settings
            }
            3 -> {
                val activity = target as InfoOpenSesameActivity
                val model = activity.viewModel
                val binding = activity.binding
                val toggle = binding.statusSwitch
                // True when the status switch is off.
                val hasError = !toggle.isChecked

                // This branch runs when `statusSwitch` is unchecked. The settings are reset and
                // the screen closes without reading any other field.
                if (hasError) {
                    model.settings.reset()
                    activity.finish()
                } else {
                    // The spinner's selected item must be a LogLevel, otherwise this cast throws.
                    val levelSpinner = binding.periodSpinner
                    val chosenItem = levelSpinner.selectedItem
                    val logLevel = chosenItem as LogLevel

                    val threadSwitch = binding.threadSwitch
                    val showThread = threadSwitch.isChecked

                    val timestampSwitch = binding.stackTraceSwitch
                    val showStack = timestampSwitch.isChecked

                    // Parsed with toInt, so "12" gives 12, and "-3" parses and is kept. An empty
                    // field, "abc" or a number beyond Int range raises NumberFormatException,
                    // which shows the toast and returns before anything is saved.
                    var stackDepth = 0
                    try {
                        val sizeInput = binding.limitInput
                        val depthText = sizeInput.text.toString()
                        stackDepth = depthText.toInt()
                    } catch (e: NumberFormatException) {
                        val message = "Invalid stack trace depth"
                        Toast.makeText(activity, message, 0).show()
                        return
                    }

                    // Ticked levels are collected in the fixed order VERBOSE to ASSERT, whatever
                    // order they were ticked in. With none ticked, the list stays empty and is
                    // still saved.
                    val allowedLevels = ArrayList<LogLevel>()

                    val verboseBox = binding.verboseCheck
                    if (verboseBox.isChecked) {
                        allowedLevels.add(LogLevel.VERBOSE)
                    }

                    val debugBox = binding.debugCheck
                    if (debugBox.isChecked) {
                        allowedLevels.add(LogLevel.DEBUG)
                    }

                    val infoBox = binding.infoCheck
                    if (infoBox.isChecked) {
                        allowedLevels.add(LogLevel.INFO)
                    }

                    val warnBox = binding.warnCheck
                    if (warnBox.isChecked) {
                        allowedLevels.add(LogLevel.WARN)
                    }

                    val errorBox = binding.errorCheck
                    if (errorBox.isChecked) {
                        allowedLevels.add(LogLevel.ERROR)
                    }

                    val assertBox = binding.assertCheck
                    if (assertBox.isChecked) {
                        allowedLevels.add(LogLevel.ASSERT)
                    }

                    // Follows the same parse rule as the depth: a bad value shows its own toast
                    // and aborts the save. Because the depth is parsed first, a bad depth is the
                    // one reported when both fields are wrong.
                    var intervalMins = 0
                    try {
                        val interval = binding.maxInput
                        val intervalText = interval.text.toString()
                        intervalMins = intervalText.toInt()
                    } catch (e: NumberFormatException) {
                        val message = "Invalid in-app offer interval"
                        Toast.makeText(activity, message, 0).show()
                        return
                    }

                    val modelValue = model
                    // Arguments follow the LogSession constructor's order: level, thread flag,
                    // stack flag, depth, level list.
                    val logSession = SessionConfig.LogSession(
                        logLevel,
                        showThread,
                        showStack,
                        stackDepth,
                        allowedLevels
                    )
                    val offerSession = SessionConfig.OfferSession(intervalMins)
                    val configured = SessionConfig(logSession, offerSession)
                    
                    // Assigning the settings value replaces the whole config at once. Unlike the
                    // reset branch, the screen stays open after saving; a toast duration of 0 is
                    // Toast.LENGTH_SHORT.
                    modelValue.settings.value = configured
                    Toast.makeText(activity, "Saved", 0).show()
                }
            }
            12 -> {
                // Code 12 dismisses the sheet before reading its activity and tag. It then
                // forwards the tag to a host that implements ScanResultListener.
                val sheet = target as DeviceOptionsBottomSheet
                sheet.dismiss()
                var lastActivity: ScanResultListener? = null
                val orbAct = sheet.activity
                if (orbAct is ScanResultListener) {
                    lastActivity = orbAct
                }
                if (lastActivity != null) {
                    val originStr = sheet.tag
                    // The tag is forced non-null, so a sheet shown without a tag throws
                    // NullPointerException here when its host is a listener.
                    lastActivity.onScanResult(originStr!!)
                }
            }
            23 -> {
                // Code 23 makes three log entries before the version gate: the begin-sequence log
                // with elapsed seconds, an analytics event, and a PASS result for
                // START_REGISTRATION.
                val activity = target as BenefitOfSuppliesServiceActivity
                val model = activity.viewModel

                val koin = GlobalContext
                val settingsStore = koin.get()
                    .get<SettingsListener>(SettingsListener::class, null, null)
                val elapsed = model.elapsedSeconds()
                RemoteInitLog.logBeginSequence(settingsStore, elapsed)
                
                val analyticsTracker = koin.get().scopeRegistry.rootScope
                    .get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
                val entrySource = model.entryFromName()
                // The event payload carries a single key, entry_from, set to whatever the view
                // model reports as the entry source.
                val payload = mapOf(Pair("entry_from", entrySource))
                analyticsTracker.logEvent("start_B1_enrollment", payload)
                
                activity.viewModel.logResult(
                    SetupServiceStep.START_REGISTRATION,
                    SetupServiceResultType.PASS
                )

                // A valid version goes on to the activity's next step.
                activity.viewModel.verifyForceUpdateForService(
                    VersionUtil.ServiceType.SUPPLY_SERVICE
                ) { activity.goNext() }
            }
            27 -> {
                // Code 27 applies the access point entered in the form and then closes the screen.
                val activity = target as InputApActivity
                val model = activity.viewModel
                val setupModel = model.setupModel

                val tracker = model.tracker
                tracker.debug("InputApViewModel::apply", null)

                val ssid = model.ssid.value
                val auth = model.authMethod.value
                val encrypt = model.encryptionType.value

                // If any of the three fields is null, no access point is selected or saved, but
                // the screen still returns RESULT_OK and closes.
                if (ssid != null && auth != null && encrypt != null) {
                    val currentApList = setupModel.accessPoints
                    var alreadyExists = false

                    // A match needs all three of SSID, auth and encryption to be equal. For
                    // example, an entry with the same SSID and auth but a different encryption
                    // type is not a match, and the loop goes on to the next entry.
                    for (ap in currentApList) {
                        if (ap.ssid == ssid && ap.auth == auth && ap.enc == encrypt) {
                            alreadyExists = true
                            break
                        }
                    }

                    // The first argument is the negation of the match: true when no equal entry
                    // exists in the list, false when one does. The new object is selected and
                    // saved in both cases.
                    val newAccessPoint = AccessPoint(!alreadyExists, ssid, auth, encrypt)
                    setupModel.selectAccessPoint(newAccessPoint)

                    val settings = GlobalContext.get()
                        .get<SettingsListener>(SettingsListener::class, null, null)
                    settings.saveApInfo(newAccessPoint)
                }

                // RESULT_OK is returned even when no access point was applied.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            28 -> {
                // Code 28 writes a debug line and then hands over to the activity's Wi-Fi setup
                // flow.
                val activity = target as InputPasswordActivity
                val logger = GlobalContext.get()
                    .get<Logger>(Logger::class, null, null)
                val debugTag = "InputPasswordActivity::buttonChange.setOnClickListener.moveSelectAp"
                logger.debug(debugTag, null)
                activity.openWifiSetup()
            }
        }
    }
}
