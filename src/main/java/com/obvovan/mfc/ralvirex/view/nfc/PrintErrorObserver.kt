/*
 * Reacts to LiveData changes on the NFC print preview screen, and the mode chosen at construction
 * decides how each value is read. In mode 0 the value is a RalviRexException or null. A non-null
 * error hides the progress indicator and is turned into dialog info by toErrorDialogInfo. It is
 * then shown as a message dialog or a password dialog, and the view model's error is cleared
 * afterwards. Any other mode reads the value as a Boolean that enables or disables the execute
 * button inside progressButton.
 */
package com.obvovan.mfc.ralvirex.view.nfc

import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import app.dialog.MessageDialogFragment
import app.dialog.PasswordDialogFragment
import app.util2.CommonUtils.Companion.resolveService as toErrorDialogInfo

/**
 * The mode stays fixed for the observer's lifetime, so one instance handles one kind of value. It
 * must observe LiveData whose value type matches that mode, because the casts below throw for any
 * other type.
 */
class PrintErrorObserver(
    val activity: NfcPrintPreviewActivity,
    val mode: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                // This cast smart-casts t for the rest of the branch. A null value passes the cast
                // and is then ignored by the check below.
                t as RalviRexException?
                if (t != null) {
                    activity.binding.progressIndicator.visibility = View.INVISIBLE
                    // The exception's own error code picks the dialog here, while the else branch
                    // goes by the code of errorDetail from the dialog info.
                    when (t.errorCode.toString()) {
                        "AS0202-00000003" -> {
                            val errorDialogInfo = toErrorDialogInfo(t)
                            // Shows a two-button dialog under the timeout tag, using the title and
                            // message from the dialog info.
                            MessageDialogFragment(
                                title = errorDialogInfo.title,
                                message = errorDialogInfo.message,
                                positiveTitleId = 2131821270,
                                negativeTitleId = 2131821268,
                            ).show(activity.supportFragmentManager, "tag.show_timeout_message")
                        }

                        // パスワード入力ダイアログを表示する
                        "AS0201-00000004",
                        "AS0201-00000005",
                        -> {
                            // Only the title is used here, and the password dialog gets no
                            // message.
                            val errorDialogInfo = toErrorDialogInfo(t)
                            PasswordDialogFragment(errorDialogInfo.title).show(activity.supportFragmentManager, "tag.show_input_password_message")
                        }

                        else -> {
                            val errorDialogInfo = toErrorDialogInfo(t)

                            var message = errorDialogInfo.message

                            // For this detail code, a string resource replaces the resolved
                            // message, and the dialog is later shown under the connection tag.
                            if (errorDialogInfo.errorDetail?.errorCode?.toString() == "AS0202-00000001") {
                                message = activity.getString(2131820996)
                            }

                            // サイズオーバーのエラーに関しては実際の値を渡す
                            if (errorDialogInfo.errorDetail?.errorCode?.toString() == "AS0201-00000009") {
                                // Only a non-null message is formatted. A null one becomes empty
                                // text, so the dialog never gets null for this code.
                                if (message != null) {
                                    // The cause is read only when the detail is a
                                    // RalviRexException wrapping a PrintExecutionException.
                                    // Otherwise the limit is 20MB.
                                    val cause = (errorDialogInfo.errorDetail as? RalviRexException)?.cause as? PrintExecutionException

                                    // エラーコードがサイズオーバーのときのみ、メッセージの設定がない場合のデフォルトは20MB
                                    val limitValueMB = if (cause != null) {
                                        // The limit is in KB and is read from the cause's message
                                        // only when its value is 9. For example, message "30720"
                                        // gives 30720 / 1024 = 30, shown as "30MB", while an
                                        // unparsable message falls back to 20480, which is "20MB".
                                        // Integer division drops the remainder, so 10000 gives
                                        // "9MB".
                                        val documentSizeLimits = if (cause.value == 9) {
                                            cause.message?.toIntOrNull()
                                                ?: 20480
                                        } else {
                                            20 * 1024
                                        }

                                        "${documentSizeLimits / 1024}MB"
                                    } else {
                                        "20MB"
                                    }
                                    // The message is expected to hold one format placeholder for
                                    // the limit text.
                                    message = String.format(message, limitValueMB)
                                } else {
                                    message = ""
                                }
                            }

                            // ページ数オーバーのエラーに関しては実際の値を渡す
                            if (errorDialogInfo.errorDetail?.errorCode?.toString() == "AS0201-0000000A") {
                                if (message != null) {
                                    val cause = (errorDialogInfo.errorDetail as? RalviRexException)?.cause as? PrintExecutionException

                                    val limitValuePage = if (cause != null) {
                                        // The page limit follows the same pattern and is read from
                                        // the message only when the cause's value is 10. For
                                        // example, "100" gives 100 pages, and anything unparsable
                                        // gives 50. It is passed as an Int rather than as text.
                                        val documentSizeLimits = if (cause.value == 10) {
                                            cause.message?.toIntOrNull()
                                                ?: 50
                                        } else {
                                            50
                                        }

                                        documentSizeLimits
                                    } else {
                                        50
                                    }
                                    message = String.format(message, limitValuePage)
                                } else {
                                    message = ""
                                }
                            }

                            // The tag follows the same detail code that replaced the message
                            // above.
                            val tag = if (errorDialogInfo.errorDetail?.errorCode?.toString() == "AS0202-00000001") {
                                "tag.show_connection_message"
                            } else {
                                "tag.show_error_message"
                            }
                            MessageDialogFragment(
                                title = errorDialogInfo.title,
                                message = message,
                                positiveTitleId = 2131821277,
                            ).show(activity.supportFragmentManager, tag)
                        }
                    }
                    // Clears the stored error once its dialog is shown, so the same exception is
                    // not displayed again. The null check above makes a null value a no-op.
                    activity.viewModel.error.value = null
                }
            }

            else -> {
                t as Boolean?
                val button = activity.binding.progressButton.findViewById<Button>(
                    com.obvovan.mint.R.id.progress_execute_button
                )
                // Expects a non-null Boolean, since t!! throws otherwise.
                button.isEnabled = t!!
            }
        }
    }
}
