/*
 * Applies print preview LiveData values to the screen, and selector decides what each value means.
 * Selector 0 sets the secondary FAB's opacity, 1 turns a RalviRexException into a dialog chosen by
 * its error code, and 2 sets the execute button label. Selector 3 starts or cancels the progress
 * button, and any other selector sets a fixed progress text. For errors, many codes have their
 * title and message resolved through resolveService and shown in a MessageDialogFragment under a
 * fragment tag, and viewModel.error is cleared after every non-null error.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.view.View
import androidx.lifecycle.Observer
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintState
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import app.dialog.MessageDialogFragment
import app.dialog.PasswordDialogFragment
import app.support.resolveService

class PrintPreviewStatusObserver(
    private val activity: PrintPreviewActivity,
    private val selector: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (selector) {
            0 -> {
                val value = value as Boolean

                // A disabled state is shown as 30 percent opacity; the button stays on screen.
                activity.binding.secondaryFab.alpha = if (value) {
                    1.0f
                } else {
                    0.3f
                }
            }

            // A null value skips the whole block, including the reset of viewModel.error at its
            // end.
            1 -> (value as RalviRexException?)?.apply {
                // The progress bar is hidden for every non-null error, before any dialog is
                // chosen.
                activity.binding.progressIndicator.visibility = View.INVISIBLE

                // Codes are compared by their exact string form, and codes that share a branch get
                // the same dialog.
                when (errorCode.toString()) {
                    "AS0202-00000003" -> this.resolveService().let {
                        MessageDialogFragment(
                            null, null, it.title, it.message, null, null,
                            2131821270, 2131821268, null, false,
                        ).show(activity.supportFragmentManager, "tag.show_timeout_message")
                    }

                    "AS0201-00000004",
                    "AS0201-00000005" -> this.resolveService().let {
                        // These two codes open a password prompt instead of a message, using only
                        // the resolved title.
                        PasswordDialogFragment(it.title)
                            .show(activity.supportFragmentManager, "tag.show_input_password_message")
                    }

                    "AS0202-00000001",
                    "AS0202-00000004" -> activity.showConnectionError(this)

                    "AS0406-00000001",
                    "AS0406-00000002" -> this.resolveService().let {
                        MessageDialogFragment(
                            null, null, it.title, it.message, null, null,
                            2131821032, null, null, false,
                        ).show(activity.supportFragmentManager, "tag.show_remote_print_token_message")
                    }

                    "AS0402-00000003",
                    "AS0402-00000004" -> this.resolveService().let {
                        MessageDialogFragment(
                            null, null, it.title, it.message, null, null,
                            2131821277, null, null, false,
                        ).show(activity.supportFragmentManager, "tag.show_connection_message")
                    }

                    "AS0202-00000002" -> this.resolveService().let {
                        MessageDialogFragment(
                            null, null, it.title, it.message, null, null,
                            2131821277, null, null, false,
                        ).show(activity.supportFragmentManager, "tag.show_connection_message")
                    }

                    "AS1301-00000000" -> this.resolveService().let {
                        activity.showPluginNotSupported(it)
                    }

                    else -> {
                        // This branch takes the code from the resolved info's errorDetail rather
                        // than from the exception itself, and fills in a size placeholder for two
                        // codes.
                        val info = this@apply.resolveService()
                        val title = info.title
                        val errorCode = info.errorDetail?.errorCode?.toString()

                        val message = if (errorCode == "AS0201-00000009") {
                            info.message?.run {

                                // When the cause is a PrintExecutionException with value 9, its
                                // message is divided by 1024: "30720" gives 30, so "30MB". A
                                // missing or non-numeric message gives 20480 / 1024, which is
                                // "20MB", and any other cause also gives "20MB".
                                val size = ((info.errorDetail as? RalviRexException)?.cause as? PrintExecutionException)?.run {
                                    if (9 == this.value) {
                                        "${(this.message?.toIntOrNull() ?: 20480) / 1024}MB"
                                    } else {
                                        "20MB"
                                    }
                                } ?: "20MB"

                                // The resolved message is used as the format pattern; a null
                                // message becomes an empty string.
                                String.format(
                                    this,
                                    size,
                                )
                            } ?: ""
                        } else if (errorCode == "AS0201-0000000A") {
                            info.message?.run {

                                // Same lookup with value 10, but the number from the message is
                                // used as it is, with 50 as the fallback: a message of "80" gives
                                // 80.
                                val size = ((info.errorDetail as? RalviRexException)?.cause as? PrintExecutionException)?.run {
                                    if (10 == this.value) {
                                        this.message?.toIntOrNull() ?: 50
                                    } else {
                                        50
                                    }
                                } ?: 50

                                String.format(
                                    this,
                                    size,
                                )
                            } ?: ""
                        } else {
                            info.message
                        }

                        MessageDialogFragment(
                            null, null, title, message, null, null,
                            2131821277, null, null, false,
                        ).show(activity.supportFragmentManager, "tag.show_error_message")
                    }
                }

                // Cleared after every non-null error, whichever dialog was shown.
                activity.viewModel.error.value = null
            }

            2 -> {
                val value = value as PrintSourceType?

                activity.viewModel.also {
                    // The label is chosen from viewModel.sourceType: COPY gets mcu_copy, and any
                    // other source, including null, gets mis_print_job.
                    if (it.sourceType.value == PrintSourceType.COPY) {
                        activity.binding.printProgressButton.also {
                            it.executeText = activity.getString(R.string.mcu_copy)
                        }
                    } else {
                        activity.binding.printProgressButton.also {
                            it.executeText = activity.getString(R.string.mis_print_job)
                        }
                    }
                }
            }

            3 -> {
                val value = value as Boolean

                // true starts the progress button's run and false cancels it.
                if (value) {
                    activity.binding.printProgressButton.start()
                } else {
                    activity.binding.printProgressButton.cancel()
                }
            }

            else -> {
                val value = value as PrintState?

                activity.binding.printProgressButton.progressText =
                    activity.getString(R.string.mcu_granting_print_permissions)
            }
        }
    }
}
