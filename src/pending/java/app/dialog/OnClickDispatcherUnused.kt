// Branches of the R8-merged OnClickDispatcher that no code in this tree selects (no OnClickDispatcher(target, N) is
// built with these N): moved out of OnClickDispatcher unchanged, so that it does not need the screens they
// name. Leftovers nothing calls; they stay pending.
package app.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.analytics.HwSetupListener
import app.analytics.RemoteInitLog
import app.logging2.SettingsListener
import app.support.AppHelpers
import analytics.AnalyticsTracker
import handlers.ActivityCallback
import logging.Logger
import com.galbeza.bloomsdk.logging.LogLevel
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.extension.isLocalDevice
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.saveApInfo
import com.obvovan.mfc.ralvirex.model.data.LMSResult
import com.obvovan.mfc.ralvirex.model.data.SessionConfig
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.util.AppGlobals
import com.obvovan.mfc.ralvirex.util.LicenseDocument
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.view.device.ChangeEWSPasswordActivity
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.device.ConfirmPasswordActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceFirmwareUpdateActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceOptionsBottomSheet
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchActivity
import com.obvovan.mfc.ralvirex.view.device.FirmwareAutoUpdateActivity
import com.obvovan.mfc.ralvirex.view.device.FirmwareUpdateActivity
import com.obvovan.mfc.ralvirex.view.home.BasketInActivity
import com.obvovan.mfc.ralvirex.view.home.BasketInColorView
import com.obvovan.mfc.ralvirex.view.home.HomeFragment
import com.obvovan.mfc.ralvirex.view.info.InfoAppLogActivity
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
import com.obvovan.mfc.ralvirex.view.info.InfoChinaThirdPartyActivity
import com.obvovan.mfc.ralvirex.view.info.InfoOpenSesameActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ShowAppQsgActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcMainActivity
import com.obvovan.mfc.ralvirex.view.notification.ExplainNotificationActivity
import com.obvovan.mfc.ralvirex.view.notification.MessageConfigActivity
import com.obvovan.mfc.ralvirex.view.notification.MessageListFragment
import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeActivity
import com.obvovan.mfc.ralvirex.view.print.ShareErrorActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mfc.ralvirex.view.remote.bplusservice.TeaserOfBplusServiceActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment
import com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity
import com.obvovan.mfc.ralvirex.view.setup.InputApActivity
import com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupDeviceActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem
import com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultItem
import wlan.AccessPoint
import org.koin.core.context.GlobalContext

/**
 * Handles one click by action number. target is cast to the screen that the branch expects, so a
 * mismatched target throws ClassCastException. Most branches read the screen's view model and then
 * start an activity, show a dialog, change LiveData or log analytics. The else branch takes every
 * number not listed, including 5, 12 and 23.
 */
private fun unusedOnClickDispatcherBranches(target: Any, action: Int) {
    when (action) {
            4 -> {
                val activity = target as ShowAppQsgActivity
                val model = activity.viewModel
                model.close()
            }
            6 -> {
                val activity = target as ChangeEWSPasswordActivity
                val ignored = ChangeEWSPasswordActivity.REQUEST_CODE
                val model = activity.viewModel
                val passwordVisible = model.passwordVisible
                val currentVisible = passwordVisible.value
                // A null or false visibility counts as hidden, so the first click on a fresh view
                // model posts true. postValue delivers the change on the main thread later, not
                // during this call.
                val isVisible = if (currentVisible == true) true else false
                passwordVisible.postValue(!isVisible)
            }
            7 -> {
                val activity = target as CompleteSetupActivity
                val ignored = CompleteSetupActivity.REQUEST_CODE
                activity.finishSetup()
            }
            8 -> {
                val activity = target as ConfirmPasswordActivity
                val ignored = ConfirmPasswordActivity.defaultFlag
                // Hides the soft keyboard first. It uses the focused view's window token when a
                // view has focus, and a null token otherwise.
                val inputMethodManager = activity.getSystemService("input_method")
                val imm = inputMethodManager as InputMethodManager
                val currentFocus = activity.currentFocus
                var token: IBinder? = null
                if (currentFocus != null) {
                    token = currentFocus.windowToken
                }
                imm.hideSoftInputFromWindow(token, 0)

                val model = activity.viewModel
                val password = model.password.value
                // Nothing happens while no password has been entered (null), but an empty string
                // still goes through. Loading is set to true before the check starts. The check's
                // result is handed to LambdaDispatcher action 4 together with this view model and
                // the password.
                if (password != null) {
                    val loadingState = model.loading
                    loadingState.value = true
                    val service = model.firmwareUpdateService
                    val callback = LambdaDispatcher(4, model, password)
                    service.checkPassword(password, callback)
                }
            }
            9 -> {
                val activity = target as DeviceFirmwareUpdateActivity
                val ignored = DeviceFirmwareUpdateActivity.defaultFlag
                val model = activity.viewModel
                val watcher = model.statusWatcher
                
                val currentSerial = watcher.currentSerial()
                val statusMap = watcher.statusMap()
                // The status snapshot is looked up by the watcher's current serial. A missing
                // entry, a missing firmware status or an existsFirmwareUpdate that is not true all
                // lead to the dialog branch below.
                val snapshot = statusMap[currentSerial] as DeviceStatusSnapshot?
                
                val firmwareStatus = snapshot?.firmwareUpdateStatus
                val hasUpdate = firmwareStatus != null && firmwareStatus.existsFirmwareUpdate == true

                if (hasUpdate) {
                    // The next screen depends on the selected device from the Koin registry. If
                    // its capability flags require a password, ConfirmPasswordActivity opens
                    // first; otherwise FirmwareUpdateActivity opens directly. Null flags count as
                    // no password required.
                    val registry = GlobalContext.get()
                        .get<DeviceRegistry>(DeviceRegistry::class, null, null)
                    val selected = registry.selected
                    val statusFn = getStatusFunction(selected)
                    val cap = statusFn.capability()
                    val flags = cap.flags()

                    if (flags != null && flags.isPasswordRequired() == true) {
                        val intent = Intent(activity, ConfirmPasswordActivity::class.java)
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent(activity, FirmwareUpdateActivity::class.java)
                        activity.startActivity(intent)
                    }
                } else {
                    val titleRes = 2131820859
                    val okRes = 2131821277
                    // The dialog takes its title and its single button from resource ids and is
                    // shown with a null tag.
                    val dialog = MessageDialogFragment(null, titleRes, null, null, null, null, okRes, null, null, false)
                    val fm = activity.getSupportFragmentManager()
                    dialog.show(fm, null)
                }
            }
            10 -> {
                val activity = target as DeviceSwitchActivity
                val ignored = DeviceSwitchActivity.initialFlag
                activity.showAddMachineDialog()
            }
            11 -> {
                val activity = target as FirmwareAutoUpdateActivity
                val ignored = FirmwareAutoUpdateActivity.REQUEST_CODE_UNUSED
                // Hides the keyboard the same way as branch 8 before asking the view model to
                // save.
                val inputMethodManager = activity.getSystemService("input_method")
                val imm = inputMethodManager as InputMethodManager
                val currentFocus = activity.currentFocus
                var token: IBinder? = null
                if (currentFocus != null) {
                    token = currentFocus.windowToken
                }
                imm.hideSoftInputFromWindow(token, 0)

                val model = activity.viewModel
                model.save()
            }
            13 -> {
                val activity = target as BasketInActivity
                val analyticsTracker = GlobalContext.get()
                    .get<AnalyticsTracker>(AnalyticsTracker::class, null, null)

                val bannerEvent = "B1バナー（Buy Supplies内表示）"
                // The tap is logged with a fixed banner name before the destination is chosen, so
                // every tap is counted whether or not a URL is set.
                analyticsTracker.logEvent("banner_tap", mapOf(Pair("banner_name", bannerEvent)))

                val model = activity.viewModel
                val bannerValue = model.bannerUrl
                val resolvedUrl = bannerValue.value
                // A null or empty banner URL opens the in-app supplies benefit screen, marked as
                // reached from the banner. Any other URL is parsed and passed to an ACTION_VIEW
                // intent, so whichever app handles that URI opens it.
                val hasUrl = resolvedUrl != null && resolvedUrl.length != 0

                if (!hasUrl) {
                    val intent = Intent(activity, BenefitOfSuppliesServiceActivity::class.java)
                        .putExtra("BenefitOfSuppliesServiceActivity.extra_from_banner", true)
                    activity.startActivity(intent)
                } else {
                    val uri = Uri.parse(resolvedUrl)
                    val intent = Intent("android.intent.action.VIEW", uri)
                    activity.startActivity(intent)
                }
            }
            14 -> {
                val holder = target as BasketInColorView
                val binding = holder.binding
                // Forwards a tap on the color row to its checkbox, so the checkbox's own click
                // handling runs as if it had been tapped directly.
                binding.checkBox.performClick()
            }
            15 -> {
                val fragment = target as HomeFragment
                val ignored = HomeFragment.TAG
                val model = fragment.viewModel
                // setValue runs synchronously and needs the main thread, which a click handler
                // runs on. It clears the refreshing flag at once.
                model.refreshing.setValue(false)
            }
            16 -> {
                val activity = target as NfcMainActivity
                val ignored = NfcMainActivity.DEFAULT_FLAG
                val started = activity.tryStartActivity(null, "android.settings.LOCATION_SOURCE_SETTINGS")
                // When the location settings screen cannot be started, a dialog with a fixed
                // English title and message is shown under tag "tag.open_loc_settings".
                if (!started) {
                    val retryRes = 2131821277
                    val msg = "Cannot open location service settings, turn on location service from OS settings"
                    val dialog = MessageDialogFragment(null, null, "Cannot Open", msg, null, null, retryRes, null, null, false)
                    dialog.show(activity.getSupportFragmentManager(), "tag.open_loc_settings")
                }
            }
            17 -> {
                val activity = target as ExplainNotificationActivity
                val ignored = ExplainNotificationActivity.DEFAULT_STATE
                activity.showPermissionRequest()
            }
            18 -> {
                val activity = target as MessageConfigActivity
                val binding = activity.binding
                val secondBox = binding.secondCheckBox
                val checked = secondBox.isChecked
                // The checked state is read after the click, so the event is logged only when the
                // box ends up checked; unchecking logs nothing.
                if (checked) {
                    val analyticsTracker = GlobalContext.get()
                        .get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
                    analyticsTracker.logEvent("set_available_notifications", mapOf(Pair("notification_name", "Function and Services")))
                }
            }
            19 -> {
                val fragment = target as MessageListFragment
                val model = fragment.viewModel
                // A null notificationsEnabled counts as off, so the click turns everything on:
                // from false, sound becomes enabled and the controller is enabled. From true,
                // sound is disabled but isEnabled is left unchanged.
                val current = model.notificationsEnabled.value == true

                val controller = model.notificationController
                controller.setSoundEnabled(!current)

                if (!current) {
                    controller.isEnabled = true
                }
                val newEnabled = !current

                val settingsListener = GlobalContext.get()
                    .get<SettingsListener>(SettingsListener::class, null, null)
                val screenName = "home"
                // Reports the change to the settings listener using the screen name "home".
                AppHelpers.sendNotificationChange(settingsListener, screenName)

                val listOfDevices = model.devices
                // Devices are tracked in list order, and the loop stops at the first local device.
                // For [remote A, local B, remote C], only A gets a PPN entry. Each tracked device
                // gets GRANTED if notifications were just turned on and DENIED if they were turned
                // off.
                for (device in listOfDevices) {
                    val isLocal = isLocalDevice(device)
                    if (isLocal) break
                    val allLangs = AppGlobals.SUPPORTED_LANGUAGES
                    val licenseKey = LicenseDocument.PPN
                    val resultState = if (newEnabled) LMSResult.GRANTED else LMSResult.DENIED
                    val mapped = mapOf(Pair(licenseKey, resultState))
                    AppGlobals.trackDevice(device, mapped)
                }
            }
            20 -> {
                val activity = target as PrintPageRangeActivity
                val ignored = PrintPageRangeActivity.requestCode
                val model = activity.viewModel
                val pages = model.pages
                val list = pages.value as List<PrintPageRangeItem>?
                if (list != null && list.size != 0) {
                    val total = list.size
                    val dialog = NumberRangeDialogFragment()
                    val args = Bundle()
                    args.putInt("min", 1)
                    args.putInt("max", total)
                    dialog.arguments = args
                    val fm = activity.getSupportFragmentManager()
                    dialog.show(fm, "tag.show_specify_page_dialog")
                }
            }
            21 -> {
                val act = target as ShareErrorActivity
                val ignored = ShareErrorActivity.requestCode
                act.finish()
            }
            22 -> {
                val activity = target as TeaserOfBplusServiceActivity
                val model = activity.viewModel
                val tracker = model.tracker
                // Logs the selection, then opens the prepare screen for the BPLUS service in GUIDE
                // status with request source "reminder". Finishing the teaser afterwards removes
                // it from the back stack.
                tracker.logCall("TeaserOfBplusServiceViewModel::tryItNowSelected()", null)

                val intent = Intent(activity, ServicePrepareActivity::class.java)
                val serviceInfo = SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.GUIDE)
                intent.putExtra("ServicePrepareActivity.extra.service_info", serviceInfo)
                val mid = intent.putExtra("ServicePrepareActivity.extra_request_from", "reminder")
                activity.startActivity(mid)
                activity.finish()
            }
            24 -> {
                val activity = target as ScanActivity
                val model = activity.viewModel
                val loadingState = model.loading
                // Only switches loading on, with a synchronous set that relies on the click
                // running on the main thread.
                loadingState.value = true
            }
            25 -> {
                val fragment = target as ScanBoxFragment
                val resultsValue = fragment.viewModel.scanResults.value
                val resultsList = resultsValue as List<ScanResultItem>?

                if (resultsList != null) {
                    // Collects the items whose selected and enabled LiveData are both true; a null
                    // value counts as false.
                    val selectedEnabledList = ArrayList<ScanResultItem>()

                    for (item in resultsList) {
                        val selectedState = item.selected.value
                        val hasSelection = (selectedState == true)

                        val enabledState = item.enabled.value
                        val isEnabled = (enabledState == true)

                        if (hasSelection && isEnabled) {
                            selectedEnabledList.add(item)
                        }
                    }

                    val parentActivity = fragment.activity
                    if (parentActivity != null) {
                        val fm = parentActivity.getSupportFragmentManager()
                        if (fm != null) {
                            // With no selected and enabled item, EnableDialog is shown; with one
                            // or more, ToggleDialog is shown. Nothing is shown when the results
                            // are null or the fragment has no activity.
                            if (selectedEnabledList.isEmpty()) {
                                val warnSheet = ScanBoxFragment.EnableDialog()
                                warnSheet.show(fm, null)
                            } else {
                                val toggleSheet = ScanBoxFragment.ToggleDialog()
                                toggleSheet.show(fm, null)
                            }
                        }
                    }
                }
            }
            26 -> {
                val activity = target as ConnectSetupApActivity

                val launcher = activity.settingsLauncher
                val destination = SetupHelpActivity::class.java
                val intent = Intent(activity, destination)
                val targetDevice = activity.viewModel.targetDevice.value
                val helpIntent = intent.putExtra("SetupHelpActivity.TargetDevice", targetDevice)

                // Launches the help screen through the activity's result launcher, passing the
                // current target device as an extra (it may be null). The button tap is logged
                // afterwards.
                launcher.launch(helpIntent)

                val analyticsTracker = GlobalContext.get()
                    .get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
                AppHelpers.trackButtonTap(analyticsTracker, "\"SETUP Wi-Fi\" NETWORK DOES NOT APPEAR")
            }
            else -> {
                val activity = target as SetupDeviceActivity

                // The result and finish are set before the view model records the exit as
                // EXIT_PREVIOUS_OTHER.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()

                val model = activity.viewModel
                // The exit is recorded after finish. finish only schedules teardown, so the view
                // model is still reachable at this point.
                model.exit(ConnectionSetupResultType.EXIT_PREVIOUS_OTHER)
            }
    }
}
