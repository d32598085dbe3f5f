/*
 * Handles LiveData changes for five remote screens in one Observer. The kind value picks the
 * branch, and each branch casts host to its own screen class and value to the type that screen
 * observes. A mismatched host or value type therefore throws ClassCastException. Kinds 0 and 2
 * react to a firmware update type by showing a dialog or moving on, kind 1 applies a link context,
 * kind 3 closes the settings screen, and any other kind reacts to firmware update steps. After
 * showing a dialog, kind 0 posts null to needToUpdate and the last branch posts NONE to
 * firmwareUpdateStep.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import app.dialog.MessageDialogFragment
import logging.Logger
import org.koin.core.context.GlobalContext

/**
 * [Observer] shared by the remote screens; [kind] selects the screen and the type of the observed value.
 */
class RemoteActivityObserver(
    val host: BaseActivity,
    val kind: Int
) : Observer<Any?> {
    /**
     * LiveData calls this with each new value. Any kind other than 0 to 3 goes to the final
     * branch.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // RemoteGuidanceActivity: firmware update type.
            0 -> {
                // This cast throws if kind 0 was paired with another activity. The value cast is
                // to a nullable type because LiveData may hold null.
                val activity = host as RemoteGuidanceActivity
                val firmwareUpdateType = value as SpecialFirmUpdatableViewModel.FirmwareUpdateType?
                if (!activity.isDestroyed) {
                    // Only MANUAL, APP and NONE act; null reaches the else branch and nothing
                    // happens.
                    when (firmwareUpdateType) {
                        // Maybe manual firmware update is needed.
                        SpecialFirmUpdatableViewModel.FirmwareUpdateType.MANUAL -> {
                            // The manual update dialog has a positive and a neutral button and is
                            // shown under manualFirmwareUpdateTag.
                            MessageDialogFragment(
                                titleId = 2131821552,
                                messageId = 2131821551,
                                positiveTitleId = 2131821252,
                                neutralTitleId = 2131821268
                            ).show(
                                activity.supportFragmentManager,
                                activity.manualFirmwareUpdateTag
                            )
                            // Posting null replaces the value stored in needToUpdate, so a later
                            // observer of it gets null, which falls to else and shows no second
                            // dialog.
                            activity.viewModel.needToUpdate.postValue(null)
                        }

                        // Maybe auto firmware update is needed.
                        SpecialFirmUpdatableViewModel.FirmwareUpdateType.APP -> {
                            // The app-driven update dialog has only a positive button and uses
                            // firmwareUpdateAskingTag.
                            MessageDialogFragment(
                                titleId = 2131821552,
                                messageId = 2131821249,
                                positiveTitleId = 2131821277
                            ).show(
                                activity.supportFragmentManager,
                                activity.firmwareUpdateAskingTag
                            )
                            activity.viewModel.needToUpdate.postValue(null)
                        }

                        SpecialFirmUpdatableViewModel.FirmwareUpdateType.NONE -> {
                            // No update is needed, so the guidance flow moves on without a dialog.
                            activity.goNext()
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
            }

            // LinkToServiceSiteActivity: link context.
            1 -> {
                // The safe call skips a null link context, so only a non-null value refreshes the
                // options menu and acts on its type.
                val activity = host as LinkToServiceSiteActivity
                (value as LinkToServiceSiteContext?)?.let { linkContext: LinkToServiceSiteContext ->
                    activity.invalidateOptionsMenu()
                    val url = linkContext.url
                    when (linkContext.type) {
                        // These two context types need nothing beyond the menu refresh done above.
                        LinkToServiceSiteContext.ContextType.USER_AUTHENTICATION,
                        LinkToServiceSiteContext.ContextType.BOC_REGISTERING -> {
                            // do nothing
                        }

                        // The benefit page stays inside the activity: the action button gets its
                        // label and the URL loads in place.
                        LinkToServiceSiteContext.ContextType.BENEFIT_PAGE -> with(
                            activity.binding
                        ) {
                            actionButton.text = activity.getString(2131821540)
                            activity.loadUrl(url)
                        }

                        // This is the same as the benefit page, with a different label id for the
                        // action button.
                        LinkToServiceSiteContext.ContextType.EULA_PAGE -> with(
                            activity.binding
                        ) {
                            actionButton.text = activity.getString(2131821277)
                            activity.loadUrl(url)
                        }

                        LinkToServiceSiteContext.ContextType.OPEN_SERVICE_SITE -> {
                            // Hands the URL to any app that handles ACTION_VIEW. A failure, such
                            // as ActivityNotFoundException when none does, is only printed.
                            try {
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(url)
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The screen finishes whether or not the external view started.
                            activity.finish()
                        }
                    }
                }
            }

            // RemoteNotificationActivity: firmware update type.
            2 -> {
                // Unlike kind 0, this branch also ignores values that arrive while the screen is
                // finishing.
                val activity = host as RemoteNotificationActivity
                val firmwareUpdateType = value as SpecialFirmUpdatableViewModel.FirmwareUpdateType?
                if (!activity.isDestroyed && !activity.isFinishing) {
                    when (firmwareUpdateType) {
                        // Maybe manual firmware update is needed.
                        SpecialFirmUpdatableViewModel.FirmwareUpdateType.MANUAL -> {
                            // Dialogs appear only while the activity is resumed, so a MANUAL or
                            // APP value that arrives while paused shows nothing, and needToUpdate
                            // is left as it is.
                            if (activity.isResumed) {
                                val fragment = MessageDialogFragment(
                                    titleId = 2131821552,
                                    messageId = 2131821551,
                                    positiveTitleId = 2131821252,
                                    neutralTitleId = 2131821268
                                )
                                fragment.show(activity.supportFragmentManager, activity.tagFirmwareUpdateManually)
                            }
                        }

                        // Maybe auto firmware update is needed.
                        SpecialFirmUpdatableViewModel.FirmwareUpdateType.APP -> {
                            if (activity.isResumed) {
                                val fragment = MessageDialogFragment(
                                    titleId = 2131821552,
                                    messageId = 2131821249,
                                    positiveTitleId = 2131821277
                                )
                                fragment.show(activity.supportFragmentManager, activity.tagFirmwareUpdateAsking)
                            }
                        }

                        SpecialFirmUpdatableViewModel.FirmwareUpdateType.NONE -> {
                            // Reports RESULT_OK to the caller and then closes the screen.
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
            }

            // RemoteSettingActivity: closes the screen once the value turns false.
            3 -> {
                val activity: Activity = host as RemoteSettingActivity
                // Only an explicit false closes the screen; true and null leave it open.
                val disableOfp = value as Boolean?
                if (disableOfp == false) {
                    activity.finish()
                }
            }

            // ServicePrepareActivity: firmware update step.
            else -> {
                // This branch is reached for kind 4 and for any other kind not handled above.
                val activity = host as ServicePrepareActivity
                val updateStep = value as SpecialFirmUpdatableViewModel.FirmwareUpdateStep?
                if (!activity.isDestroyed) {
                    // Every step is logged, including null. FINISH_FEEDING gives the suffix "_FINISH_FEEDING"
                    // and null gives "_null".
                    GlobalContext.get().get<Logger>()
                        .debug("Log.ServicePrepareActivity::vm.firmwareUpdateStep.observe()_$updateStep", null)
                    when (updateStep) {
                        // Only FINISH_FEEDING acts; every other step, including null, is just
                        // logged.
                        SpecialFirmUpdatableViewModel.FirmwareUpdateStep.FINISH_FEEDING -> {
                            MessageDialogFragment(
                                messageId = 2131821550,
                                positiveTitleId = 2131821277
                            ).show(
                                activity.supportFragmentManager,
                                activity.firmwareUpdateFinishMessageTag
                            )
                            // After this, firmwareUpdateStep holds NONE, so a later delivery of it
                            // falls to else and the finish dialog is not shown again.
                            activity.viewModel.firmwareUpdateStep.postValue(
                                SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE
                            )
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }
    }
}
