/*
 * Observes LiveData values for six setup screens in one Observer, where kind selects the activity
 * that target is cast to and how the untyped value is read. Boolean kinds drive navigation or
 * layout: they launch password entry, move a view between two anchors, or finish setup on success.
 * The nullable error kinds show a stop dialog and then set the source LiveData back to null. The
 * last kind launches the access point connection screen once a setup network arrives.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.app.Activity
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.registerDeviceEvent
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel
import com.obvovan.mint.ResultIcon
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDialogInfo
import com.obvovan.mfc.ralvirex.extension.getModelName
import logging.Logger
import org.koin.core.context.GlobalContext
import app.logging2.SettingsListener
import analytics.AnalyticsTracker

class SetupStateObserver(private val target: BaseActivity, private val kind: Int): Observer<Any?> {
    override fun onChanged(v: Any?) {
        when (kind) {
            // Connect wi-fi settings to device Ap
            0 -> {
                val activity = target as ConnectSetupApActivity
                // This branch acts only on true while the screen is resumed. The selected
                // network's model name goes to the password screen as an extra, and it is null
                // when no network is selected. The pass is reported right after the launch.
                if ((v as Boolean) && activity.isResumed) {
                    val launcher = activity.inputPasswordLauncher
                    val intent = Intent(activity, InputPasswordActivity::class.java).putExtra(
                        "InputPasswordActivity.TargetModelName",
                        activity.viewModel.selectedNetwork.value?.model?.modelName
                    )
                    launcher.launch(intent)
                    activity.viewModel.reportSetupResult(ConnectionSetupResultType.PASS_SUCCEEDED)
                }
            }
            // First Setup
            1 -> {
                val activity = target as FirstSetupActivity
                val error = v as ErrorDialogInfo?
                if (error != null) {
                    // Shows the error's title and message in a dialog whose button label is the
                    // stop string, tagged with the activity's user setup tag.
                    MessageDialogFragment(
                        null, null, error.title, error.message, null, null,
                        R.string.moli_general_stop, null, null, false
                    ).show(activity.supportFragmentManager, activity.userSetupTag)
                    // Resetting errorLive to null consumes the error, and a later null value skips
                    // this branch.
                    activity.viewModel.errorLive.value = null
                }
            }
            // Input password
            2 -> {
                val activity = target as InputPasswordActivity
                val isUpdating = v as Boolean
                GlobalContext.get().get<Logger>().debug(
                    "InputPasswordActivity::vm.isUpdating.observe.setOnClickListener.active:" + activity.isResumed,
                    null
                )
                GlobalContext.get().get<Logger>().debug("InputPasswordActivity::vm.isUpdating:" + isUpdating, null)
                // Acts only when updating has finished and the screen is resumed. The two debug
                // lines above are written on every change regardless.
                if (!isUpdating && activity.isResumed) {
                    GlobalContext.get().get<Logger>()
                        .debug("InputPasswordActivity::vm.isUpdating.observe.setOnClickListener.moveSelectAp", null)
                    GlobalContext.get().get<Logger>()
                        .info("InputPasswordActivity::moveSelectApIfNotSelected()")
                    val ssid = activity.viewModel.selectedAccessPoint.value?.ssid
                    // Wi-Fi setup opens only when no access point with a non-empty SSID is
                    // selected and apSelected is exactly false. For example, a null selected
                    // access point with apSelected false opens it, while a null apSelected skips
                    // it.
                    if ((ssid.isNullOrEmpty() || activity.viewModel.selectedAccessPoint.value == null)
                        && activity.viewModel.apSelected.value == false
                    ) {
                        GlobalContext.get().get<Logger>()
                            .info("InputPasswordActivity::moveSelectApIfNotSelected().moveSelectAp")
                        activity.openWifiSetup()
                    }
                }
            }
            // Select Access Point
            3 -> {
                val activity = target as SelectApActivity
                val error = v as ErrorDialogInfo?
                if (error != null && activity.isResumed) {
                    MessageDialogFragment(
                        null, null, error.title, error.message, null, null,
                        R.string.moli_general_stop, null, null, false
                    ).show(activity.supportFragmentManager, null)
                    activity.viewModel.lastError.value = null
                }
            }
            // Select setup model
            4 -> {
                val activity = target as SelectSetupModelActivity
                // True attaches the top of the view with the first raw id to the parent's top.
                // False attaches it below the view with the second raw id. beginDelayedTransition
                // runs before applyTo so that the constraint change animates.
                if (v as Boolean) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(activity.binding.contentLayout)
                    TransitionManager.beginDelayedTransition(activity.binding.contentLayout, null)
                    constraintSet.connect(2131231674, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    constraintSet.applyTo(activity.binding.contentLayout)
                } else {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(activity.binding.contentLayout)
                    TransitionManager.beginDelayedTransition(activity.binding.contentLayout, null)
                    constraintSet.connect(2131231674, ConstraintSet.TOP, 2131231502, ConstraintSet.BOTTOM)
                    constraintSet.applyTo(activity.binding.contentLayout)
                }
            }
            // Setup result
            5 -> {
                val activity = target as SetupResultActivity
                if (v as Boolean) {
                    activity.binding.progressIcon.stopWithResult(ResultIcon.ResultType.SUCCESS)
                    activity.binding.titleText.setTextColor(activity.getColor(2131034251))
                    GlobalContext.get().get<Logger>().debug("SetupResultActivity::registered", null)
                    activity.startActivity(Intent(activity, ServicePrepareActivity::class.java))
                    activity.viewModel.logSetupResult(ConnectionSetupResultType.PASS_SUCCEEDED)
                    val model = activity.viewModel
                    try {
                        val settingsListener = GlobalContext.get().get<SettingsListener>()
                        val device = model.device
                        if (device != null) {
                            settingsListener.registerDeviceEvent(device)
                            val registered = model.device
                            if (registered != null) {
                                // The complete_wifi_setup event is logged only when
                                // findMatchingDeviceName returns a series for the device. A null
                                // device skips both the registration event and the analytics.
                                val series = SetupResultViewModel.findMatchingDeviceName(registered)
                                if (series != null) {
                                    val tracker = GlobalContext.get().get<AnalyticsTracker>()
                                    tracker.logEvent(
                                        "complete_wifi_setup",
                                        mapOf("model_name" to registered.getModelName(), "series" to series)
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Logging failures do not stop the setup from completing.
                    }
                    GlobalContext.get().get<Logger>().debug("SetupResultActivity::SetupCompleted", null)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            // Startup page
            else -> {
                val activity = target as StartSetupModeActivity
                val network = v as SetupNetwork?
                if (network != null && activity.isResumed) {
                    val launcher = activity.connectLauncher
                    val intent = Intent(activity, ConnectSetupApActivity::class.java)
                        .putExtra("ConnectSetupApActivity.TargetDevice", network)
                    launcher.launch(intent)
                    activity.viewModel.logSetupResult(ConnectionSetupResultType.PASS_SUCCEEDED)
                }
            }
        }
    }
}
