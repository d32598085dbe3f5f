/*
 * Turns five activity streams into screen actions, chosen by the index given at construction: a
 * firmware update type, a URL for the web view, an error dialog, an update step and, for any other
 * index, the device state. The first four branches act only while the activity is neither
 * destroyed nor finishing. The update dialogs also require isResumed. A device-state value is
 * consumed by writing null back to the view model, and the null that then arrives is ignored.
 */
package com.obvovan.mfc.ralvirex.view.remote.suppliesservice

import androidx.lifecycle.Observer
import com.galbeza.bloomsdk.remote.RemotePreCheckException
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateType
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDialogInfo
import app.support.resolveService
import webinterface.AnalyticsWebInterface

/** Observer for one of the activity's LiveData streams, chosen by [index]. */
class BenefitSupplyStateObserver(
    private val activity: BenefitOfSuppliesServiceActivity,
    private val index: Int
) : Observer<Any?>
{
    override fun onChanged(value: Any?): Unit = activity.run {
        when (index) {
            0 -> {
                // A null type falls to the else branch and does nothing. NONE skips the dialogs
                // and calls goNext whatever isResumed is.
                val updateType = value as FirmwareUpdateType?
                if (!isDestroyed && !isFinishing) {
                    when (updateType) {
                        FirmwareUpdateType.APP -> {
                            // Showing a fragment after the activity has saved its state can throw.
                            // So when the activity is not resumed, no dialog appears and the type
                            // stays unchanged.
                            if (isResumed) {
                                MessageDialogFragment(
                                    titleId = 2131821552,
                                    messageId = 2131821551,
                                    positiveTitleId = 2131821252,
                                    negativeTitleId = 2131821268,
                                    cancelable = false
                                ).show(supportFragmentManager, firmwareUpdateAskingTag)
                            }
                        }
                        // Manual updates get only a positive button, unlike the APP dialog, which
                        // also has a negative one.
                        FirmwareUpdateType.MANUAL -> {
                            if (isResumed) {
                                MessageDialogFragment(
                                    titleId = 2131821552,
                                    messageId = 2131821249,
                                    positiveTitleId = 2131821277,
                                    cancelable = false
                                ).show(supportFragmentManager, manualUpdateTag)
                            }
                        }
                        FirmwareUpdateType.NONE -> goNext()
                        else -> Unit
                    }
                }
            }
            1 -> {
                if (!isDestroyed && !isFinishing) {
                    // A JavaScript interface is exposed only to pages loaded after it is added, so
                    // it is attached before loadUrl. A repeated value registers it again under the
                    // same name.
                    binding.webView.addJavascriptInterface(AnalyticsWebInterface(this), "AnalyticsWebInterface")
                    binding.webView.loadUrl(value as String)
                }
            }
            2 -> {
                val errorInfo = value as ErrorDialogInfo?
                if (!isDestroyed && !isFinishing && null != errorInfo) {
                    showErrorDialog(errorInfo, confirmErrorTag)
                }
            }
            3 -> {
                val updateStep = value as FirmwareUpdateStep?
                if (!isDestroyed && !isFinishing) {
                    when (updateStep) {
                        FirmwareUpdateStep.FINISH_FEEDING -> {
                            // If the finish dialog cannot be shown, the step is reset to NONE
                            // instead. That calls this branch again, which ends in the else case
                            // with no dialog.
                            if (!isResumed) {
                                viewModel.firmwareUpdateStep.value = FirmwareUpdateStep.NONE
                            } else {
                                MessageDialogFragment(
                                    messageId = 2131821550,
                                    positiveTitleId = 2131821277,
                                    cancelable = false
                                ).show(supportFragmentManager, firmwareUpdateFinishTag)
                            }
                        }
                        else -> Unit
                    }
                }
            }
            else -> {
                val deviceState = value as DeviceStateForService?
                if (null != deviceState) {
                    with (viewModel) {
                        when (deviceState) {
                            DeviceStateForService.READY -> {
                                // Clearing first means an observer attached later does not get
                                // READY again. The null that follows is dropped by the check
                                // above.
                                this.deviceState.value = null
                                // The service start is retried: a valid version goes on to goNext.
                                verifyForceUpdateForService(VersionUtil.ServiceType.SUPPLY_SERVICE) { goNext() }
                            }
                            DeviceStateForService.OFFLINE -> {
                                // The dialog text comes from a pre-check exception with code 3,
                                // converted and resolved into a title, a message and button
                                // labels.
                                val info = RemotePreCheckException(3).toRalviRexException().resolveService()
                                MessageDialogFragment(
                                    title = info.title,
                                    message = info.message,
                                    positiveTitle = info.positiveButton,
                                    negativeTitle = info.negativeButton
                                ).show(supportFragmentManager, deviceOfflineTag)
                                this.deviceState.value = null
                                // Inside with(viewModel), deviceState here is the local value. So
                                // the registration callback still gets OFFLINE after the LiveData
                                // has been cleared.
                                onRegistrationState(deviceState)
                            }
                            DeviceStateForService.BUSY -> {
                                // Same sequence as OFFLINE, built from code 268435459 and tagged
                                // deviceBusyTag. The local BUSY value is what reaches
                                // onRegistrationState.
                                val info = RemotePreCheckException(268435459).toRalviRexException().resolveService()
                                MessageDialogFragment(
                                    title = info.title,
                                    message = info.message,
                                    positiveTitle = info.positiveButton,
                                    negativeTitle = info.negativeButton
                                ).show(supportFragmentManager, deviceBusyTag)
                                this.deviceState.value = null
                                onRegistrationState(deviceState)
                            }
                        }
                    }
                }
            }
        }
    }
}
