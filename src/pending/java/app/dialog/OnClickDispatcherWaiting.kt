// Branches of the R8-merged OnClickDispatcher that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into OnClickDispatcher
// (/work/notes/tools/dmoveback.py) as their classes land. The imports are OnClickDispatcher's own, kept whole.
package app.dialog

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.analytics.HwSetupListener
import app.analytics.RemoteInitLog
import app.logging2.SettingsListener
import app.support.AppHelpers
import analytics.AnalyticsTracker
import logging.Logger2
import com.galbeza.bloomsdk.logging.LogLevel
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.data.SessionConfig
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.view.device.DeviceOptionsBottomSheet
import com.obvovan.mfc.ralvirex.view.info.InfoAppLogActivity
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
import com.obvovan.mfc.ralvirex.view.info.InfoChinaThirdPartyActivity
import com.obvovan.mfc.ralvirex.view.info.InfoOpenSesameActivity
import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
import org.koin.core.context.GlobalContext
import com.obvovan.mfc.ralvirex.model.bflog.logs.saveApInfo
import com.obvovan.mfc.ralvirex.view.setup.InputApActivity
import wlan.AccessPoint

// waiting branches of the `when` in OnClickDispatcher.onClick
private fun waitingOnClickDispatcherWhen1() {
        when (action) {
            1 -> {
                val activity = target as InfoAppLogActivity
                val ignored = InfoAppLogActivity.defaultFlag
                val intent = Intent(activity, InfoChinaThirdPartyActivity::class.java)
                activity.startActivity(intent)
            }
            3 -> {
                val activity = target as InfoOpenSesameActivity
                val model = activity.viewModel
                val binding = activity.binding
                val toggle = binding.statusSwitch
                val hasError = !toggle.isChecked

                // This branch runs when `statusSwitch` is unchecked. The settings are reset and
                // the screen closes without reading any other field.
                if (hasError) {
                    model.settings.reset()
                    activity.finish()
                } else {
                    val levelSpinner = binding.periodSpinner
                    val chosenItem = levelSpinner.selectedItem
                    val logLevel = chosenItem as LogLevel

                    val threadSwitch = binding.threadSwitch
                    val showThread = threadSwitch.isChecked

                    val timestampSwitch = binding.stackTraceSwitch
                    val showStack = timestampSwitch.isChecked

                    // Stack depth is parsed before the level checkboxes and the interval. Any
                    // parse failure shows a toast and returns, so nothing is saved and no partial
                    // config is written. Empty text and values outside the Int range fail the same
                    // way as non-digits.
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

                    // Levels are always collected in the fixed order VERBOSE, DEBUG, INFO, WARN,
                    // ERROR, ASSERT, whatever order the boxes were ticked in. With no box ticked
                    // the list is empty and is still saved.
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

                    // The interval parse has the same rule as the depth. For example, "15" gives
                    // 15, while "" or "1.5" shows the toast and aborts the whole save, even though
                    // the depth already parsed.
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
                    val logSession = SessionConfig.LogSession(
                        logLevel,
                        showThread,
                        showStack,
                        stackDepth,
                        allowedLevels
                    )
                    val offerSession = SessionConfig.OfferSession(intervalMins)
                    val configured = SessionConfig(logSession, offerSession)
                    
                    // This save is reached only when both numbers parsed, so the session holds the
                    // spinner level, both switches, both numbers and the level list together.
                    modelValue.settings.value = configured
                    Toast.makeText(activity, "Saved", 0).show()
                }
            }
            12 -> {
                val sheet = target as DeviceOptionsBottomSheet
                sheet.dismiss()
                var lastActivity: DeviceOptionsBottomSheet.BottomSheetCallback? = null
                val orbAct = sheet.activity
                // As with action 0, the selection goes only to a host activity that implements the
                // callback. The sheet's tag is passed as the selected value.
                if (orbAct is DeviceOptionsBottomSheet.BottomSheetCallback) {
                    lastActivity = orbAct
                }
                if (lastActivity != null) {
                    val originStr = sheet.tag
                    lastActivity.onSelected(originStr!!)
                }
            }
        }
}
