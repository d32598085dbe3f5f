/*
 * Dispatches one invoke call to one of many small callback bodies, chosen by caseId and run
 * against target. Each case casts target and the argument p1 to the types it expects, so a caseId
 * paired with the wrong target or argument throws ClassCastException. Case 0 configures a Koin
 * application. Most other cases react to an observed value by updating an activity or view model,
 * showing a dialog or recording a result. Cases 7 and 8 append messages to a list, cases 5 and 9
 * compare two objects, and the fallback formats a map entry. Both fields are fixed at
 * construction, so one instance always runs the same body.
 */
package app.di

import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.capability.SimpleMessage
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationFunction
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.galbeza.bloomsdk.print.PrintJob
import com.obvovan.mfc.ralvirex.App
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.device.ConfirmPasswordActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceOptInActivity
import com.obvovan.mfc.ralvirex.view.device.FirmwareAutoUpdateActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateRetryHandler
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo
import com.obvovan.mfc.ralvirex.model.bflog.logs.EntryFrom
import com.obvovan.mfc.ralvirex.model.data.CountType
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice.PrideLiaServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice.GeneratePortalUrlAction
import app.util.ResourceUtils
import org.koin.core.context.GlobalContext
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel
import app.dialog.MessageDialogFragment
import kotlin.jvm.internal.Ref.ObjectRef
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.dsl.module
import com.obvovan.mfc.ralvirex.view.info.InfoFeedbackActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.view.device.DeviceSettingActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.CompleteSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchViewModel

/**
 * Shared callback bodies; [caseId] selects which one runs for [target].
 */
class CallbackDispatcher(
    val target: Any?,
    val caseId: Int
) : (Any?) -> Any? {

    /**
     * Cases 5 and 9 return a Boolean, the fallback returns a String and every other case returns
     * Unit. Any caseId without its own branch, such as 1, 6, 10 or 15, falls through to the
     * map-entry formatting at the end.
     */
    override fun invoke(p1: Any?): Any? {
        @Suppress("FunctionName")
        return when (caseId) {
            0 -> {
                val app = target as App
                (p1 as KoinApplication).apply {
                    androidLogger()
                    // androidContext registers app in Koin, so definitions in the modules below
                    // can resolve the Android context.
                    androidContext(app)
                    androidFileProperties()
                    // ServiceModule and AppModule(app) are wrapped with module(false, ...), while
                    // ViewModelModule is passed as it stands.
                    modules(
                        listOf(
                            module(false, ServiceModule),
                            ViewModelModule,
                            module(false, AppModule(app)),
                        )
                    )
                }
                Unit
            }

            2 -> {
                val activity = target as InfoFeedbackActivity
                // finish is posted to the handler instead of being called directly, so it runs
                // after the current callback has returned.
                activity.handler.post {
                    activity.finish()
                }
                Unit
            }

            3 -> {
                val activity = target as ChangePasswordActivity
                // p1 is the screen's isPasswordValidated: only false shows the error; true or null
                // clears it by disabling error display.
                if (p1 as Boolean? == false) {
                    activity.binding.passwordLayout.error =
                        activity.getString(R.string.digita_334)
                    activity.binding.passwordLayout.setErrorTextAppearance(R.style.style_error)
                } else {
                    activity.binding.passwordLayout.isErrorEnabled = false
                }
                Unit
            }

            4 -> {
                val function = target as InitialInstallationFunction
                val message = p1 as Message
                // complete is true only for a CodeMessage whose code is 1. result is set
                // separately by the checks below, so such a message still gets UNKNOWN_ERROR
                // unless it also matches one of them.
                val isSetupMode = message is CodeMessage &&
                        message.code == 1
                function.resultHolder.let { holder ->
                    holder.complete = isSetupMode
                    // The checks run in order, and the first match wins. A RequestFailure with any
                    // reason other than TIME_OUT or NO_SUCH, or a message of any other type, ends
                    // as UNKNOWN_ERROR.
                    when {
                        message is SimpleMessage -> {
                            holder.result = InitialInstallationResult.SUCCESS
                        }

                        message is RequestFailure
                                && message.reason == Reason.TIME_OUT -> {
                            holder.result = InitialInstallationResult.TIME_OUT
                        }

                        message is RequestFailure
                                && message.reason == Reason.NO_SUCH -> {
                            holder.result = InitialInstallationResult.NO_SUCH
                        }

                        else -> {
                            holder.result = InitialInstallationResult.UNKNOWN_ERROR
                        }
                    }
                }
                Unit
            }

            5 -> {
                val printJob = target as PrintJob
                // Two jobs match only by jobId, so distinct PrintJob objects with equal ids
                // compare true.
                val jobId = (p1 as PrintJob).jobId
                jobId == printJob.jobId
            }

            7 -> {
                // element is read on every call, so if the holder is later given a new list,
                // messages from then on are added to that list.
                val messageRefHolder = target as ObjectRef<MutableList<Message>>
                val event = p1 as Message
                messageRefHolder.element.add(event)
                Unit
            }

            8 -> {
                // target must be an ArrayList; any other MutableList fails the cast.
                val list = target as ArrayList<Message>
                val message = p1 as Message
                list.add(message)
                Unit
            }

            9 -> {
                val imagePath = (target as PrintImageInfo).path
                val compareImagePath = (p1 as PrintImageInfo).path
                // Infos are matched only by path. Two infos with the same path, including two null
                // paths, count as equal.
                compareImagePath == imagePath
            }

            11 -> {
                val activity = target as ConfirmPasswordActivity
                // p1 is cast to a non-null Boolean, so a null value fails the cast. Only true goes
                // on to the dialog and the reset below.
                if (p1 as Boolean) {
                    // The dialog is shown only while the activity is resumed, and it is tagged
                    // with initAction.
                    if (activity.isResumed) {
                        MessageDialogFragment(
                            messageId = R.string.new_001_07,
                            neutralTitleId = R.string.cmn_ok
                        )
                            .show(
                                activity.supportFragmentManager,
                                activity.initAction
                            )
                    }
                    // initPassword is reset whether or not a dialog was shown; resetting a false
                    // one would call this again without end.
                    activity.viewModel.initPassword.postValue(false)
                }
                Unit
            }

            12 -> {
                val activity = target as DeviceOptInActivity
                // Only an explicit false shows the dialog; true and null do nothing. The dialog is
                // shown without a tag.
                if (p1 as Boolean? == false) {
                    MessageDialogFragment(
                        titleId = R.string.no_001_06,
                        messageId = R.string.no_001_07,
                        positiveTitleId = R.string.cmn_ok
                    )
                        .show(activity.supportFragmentManager, null)
                }
                Unit
            }

            13 -> {
                (target as DeviceSettingActivity).title = (p1 as Device).getModelName()
                Unit
            }

            14 -> {
                val activity = target as FirmwareAutoUpdateActivity
                // The cast of p1 is evaluated before isResumed, so a null p1 fails even when the
                // activity is not resumed.
                if (p1 as Boolean && activity.isResumed) {
                    MessageDialogFragment(
                        messageId = R.string.installer089,
                        positiveTitleId = R.string.cmn_ok
                    )
                        .show(
                            activity.supportFragmentManager,
                            activity.autoUpdateSuccessTag
                        )
                }
                Unit
            }

            16 -> {
                val activity = target as BenefitOfSuppliesServiceActivity
                // Only false is acted on. If remoteInitializeService is enabled, registration
                // starts; otherwise the check is reset and the screen closes.
                if (!(p1 as Boolean)) {
                    if (activity.viewModel.remoteInitializeService.isEnabled) {
                        activity.startRegistration()
                    } else {
                        activity.viewModel.resetCheckService()
                        activity.finish()
                    }
                }
                Unit
            }

            17 -> {
                val viewModel = target as CompleteSetupViewModel
                viewModel.updateLoadingState()
                Unit
            }

            18 -> {
                val viewModel = target as DeviceSwitchViewModel
                viewModel.updateDeviceList(false)
                Unit
            }

            19 -> {
                val handler = target as FirmwareUpdateRetryHandler
                val closeDialog = p1 as Boolean
                handler.invoke(closeDialog)
                Unit
            }

            23 -> {
                val viewModel = target as PrideLiaServiceViewModel
                val startUpdateChargeServiceStatus = p1 as Boolean
                val logger = viewModel.tracker
                val preferenceStore = viewModel.userPreferences
                ResourceUtils.logDebug(
                    "PrideLiaServiceViewModel::loaded()_startUpdateChargeServiceStatus=",
                    startUpdateChargeServiceStatus,
                    logger,
                    null
                )
                // isSetupInProgress is always the inverse of the received status.
                viewModel.isSetupInProgress = !startUpdateChargeServiceStatus
                when {
                    // When chargeService is enabled, the URLs load at once, and neither the show
                    // count nor the portal flag is touched.
                    viewModel.chargeService.isEnabled -> {
                        viewModel.loadUrls()
                    }
                    else -> {
                        val device = viewModel.deviceStore.getSelected()
                        // The limit is read before recordCount below, so this call's decision uses
                        // the count as it stood before this visit was recorded.
                        val showCount = preferenceStore.isCountLimited(
                            device,
                            CountType.CHARGE_SERVICE_SHOW
                        )

                        // A visit is counted only when the screen was entered from HOME.
                        if (viewModel.entryFrom == EntryFrom.HOME) {
                            preferenceStore.recordCount(
                                device,
                                CountType.CHARGE_SERVICE_SHOW
                            )
                        }

                        when {
                            showCount
                                    && startUpdateChargeServiceStatus -> {
                                // The key uses the device selected in DeviceRegistry fetched from
                                // Koin, not viewModel.deviceStore. For example, serial ABC123
                                // gives "charge_service.open_portal_after_setting.ABC123".
                                val key =
                                    "charge_service.open_portal_after_setting." +
                                            GlobalContext.get().get<DeviceRegistry>().getSelected().serialNumber
                                // The portal is skipped only when the stored value is exactly
                                // false. A missing value, read as null, or a stored true both open
                                // it.
                                val skipOpenPortal =
                                    GlobalContext.get().get<PreferenceStore>().getBoolean(key, null) == false
                                // The key is removed after it is read, so the stored choice
                                // applies to one load only.
                                GlobalContext.get()
                                    .get<PreferenceStore>()
                                    .remove(key)

                                if (!skipOpenPortal) {
                                    logger.debug(
                                        "PrideLiaServiceViewModel::loaded()_needOpenPortal",
                                        null
                                    )
                                    viewModel.validateForceUpdate(
                                        VersionUtil.ServiceType.CHARGE_MY_PAGE,
                                        GeneratePortalUrlAction(viewModel)
                                    )
                                } else {
                                    logger.debug(
                                        "PrideLiaServiceViewModel::loaded()_finish",
                                        null
                                    )
                                    // Posting isReady true ends the load without opening the
                                    // portal.
                                    viewModel.isReady.postValue(true)
                                }
                            }
                            else -> {
                                logger.debug(
                                    "PrideLiaServiceViewModel::loaded()_loadUrls",
                                    null
                                )
                                // This path is taken when the limit check is false or the status
                                // is false.
                                viewModel.loadUrls()
                            }
                        }
                    }
                }
                Unit
            }

            24 -> {
                val viewModel = target as ScanBoxViewModel
                val allChecked = p1 as Boolean
                // Only a false value is passed on; a true value leaves selectAllChecked unchanged.
                if (!allChecked) {
                    viewModel.selectAllChecked.postValue(false)
                }
                Unit
            }

            else -> {
                // The fallback builds "key=value" for an entry, and a key or value that is the map
                // itself (by identity) prints as "(this Map)" so formatting does not recurse into
                // the map. For example, key "a" and value 1 give "a=1".
                val map = target as kotlin.collections.AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                "${if (entry.key === map) "(this Map)" else entry.key}=${if (entry.value === map) "(this Map)" else entry.value}"
            }
        }
    }
}
