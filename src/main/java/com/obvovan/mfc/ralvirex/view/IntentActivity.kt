/*
 * Receives share and view intents, checks read-storage permission below Android 10, then checks
 * that a device exists and that printing is allowed before routing the intent. A plugin scheme
 * goes to PluginReceiverActivity; multiple photos, a single file or plain text go to the print
 * preview, and Excel files go to sheet selection. Anything unusable shows a MessageDialogFragment
 * whose tag decides, in the dialog callbacks, whether the activity finishes or prints text. A
 * PreferenceStore flag persists across launches whether the permission may still be requested.
 */
package com.obvovan.mfc.ralvirex.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.URLUtil
import app.dialog.MessageDialogFragment
import com.galbeza.bloomsdk.print.PrintSourceType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableArrayListExtraCompat
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.util.FileUtils
import com.obvovan.mfc.ralvirex.view.plugin.PluginReceiverActivity
import com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetSelectActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity
import com.obvovan.mfc.ralvirex.view.print.ShareErrorActivity
import com.obvovan.mfc.ralvirex.viewmodel.IntentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import com.obvovan.mfc.ralvirex.extension.toLowerCaseUs

class IntentActivity : BaseActivity(), MessageDialogFragment.MessageDialogListener {

    /**
     * Holds the device list, the session logger and intentAction, the shared text kept until the
     * URL dialog is answered.
     */
    private val viewModel: IntentViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intent)
        // From Q on, this counts as granted without checking; below Q the runtime grant decides.
        val hasReadExternalStoragePermissions =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        || checkSelfPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED)
        val preferenceStore = GlobalContext.get().get<PreferenceStore>()
        // Clearing the flag once the grant is present lets a later revocation be asked about
        // again.
        if (hasReadExternalStoragePermissions) {
            preferenceStore.remove(READ_EXTERNAL_STORAGE_CAN_BE_REQUESTED)
        }
        // Only reachable below Q; the intent is then handled from onRequestPermissionsResult after
        // a grant, never here.
        if (!hasReadExternalStoragePermissions) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // A missing key reads as true, so the first launch always asks.
                if (preferenceStore.getBoolean(READ_EXTERNAL_STORAGE_CAN_BE_REQUESTED, true) != false) {
                    // Ask unless the user earlier denied with "don't ask again".
                    requestPermissions(
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            REQUEST_READ_EXTERNAL_STORAGE
                    )
                } else {
                    // The request can no longer be shown, so explain how to grant the
                    // permission in Settings.
                    MessageDialogFragment(
                            messageId = R.string.messageDialog_message_insufficientPrivilege_noStoragePermission_supplementInfoGlobal,
                            negativeTitleId = R.string.messageDialog_common_btnOK,
                    ).show(supportFragmentManager, DIALOG_TAG_SHOW_READ_STORAGE_PERMISSION_DETAILS)
                }
            }
        } else {
            handleIncomingIntent()
        }
    }

    /**
     * Empty because the dialogs here only set negative button titles.
     */
    override fun onPositiveClicked(tag: String?) {}

    override fun onNegativeClicked(tag: String?) {
        when (tag) {
            // The URL dialog's OK is its negative button; it prints the text stored earlier in the
            // view model, then finishes.
            DIALOG_TAG_SHOW_URL_TEXT_MESSAGE -> showSharedText(viewModel.intentAction)
        }
    }

    override fun onNeutralClicked(tag: String?) {
        when (tag) {
            DIALOG_TAG_SHOW_URL_TEXT_MESSAGE -> showSharedText(viewModel.intentAction)
        }
    }

    /**
     * These dialogs leave nothing to do, so dismissing them ends the activity; the URL dialog is
     * not listed because its button path finishes through showSharedText.
     */
    override fun onDialogDismissed(tag: String?) {
        when (tag) {
            DIALOG_TAG_SHOW_READ_STORAGE_PERMISSION_DETAILS,
            DIALOG_TAG_SHOW_UNSUPPORTED_MESSAGE,
            DIALOG_TAG_SHOW_CANNOT_SHARE_MESSAGE -> {
                finish()
            }
            else -> Unit
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_READ_EXTERNAL_STORAGE -> {
                // An empty result, as given when the request is cancelled, shows nothing and keeps
                // the activity open.
                if (grantResults.isNotEmpty()) {
                    when (grantResults[0]) {
                        PackageManager.PERMISSION_GRANTED -> {
                            GlobalContext.get().get<PreferenceStore>()
                                .remove(READ_EXTERNAL_STORAGE_CAN_BE_REQUESTED)
                            handleIncomingIntent()
                        }
                        PackageManager.PERMISSION_DENIED -> {
                            // The false flag written here is what makes onCreate show the
                            // explanation dialog instead of requesting.
                            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                // "Don't ask again" was chosen; stop requesting from now on
                                GlobalContext.get().get<PreferenceStore>().putBoolean(
                                    READ_EXTERNAL_STORAGE_CAN_BE_REQUESTED,
                                    false
                                )
                            }
                            // Shown after either kind of denial; its dismissal finishes the
                            // activity.
                            MessageDialogFragment(
                                    messageId = R.string.messageDialog_message_insufficientPrivilege_noStoragePermission_supplementInfoGlobal,
                                    negativeTitleId = R.string.messageDialog_common_btnOK,
                            ).show(supportFragmentManager, DIALOG_TAG_SHOW_READ_STORAGE_PERMISSION_DETAILS)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the print preview with the shared text.
     * @param textURL : text from the share activity
     */
    private fun showSharedText(textURL: String?) {
        // The extra keys come from the companion object; text mode carries the raw string instead
        // of a file list.
        val intent = Intent(this, PrintPreviewActivity::class.java)
        intent.putExtra(EXTRA_PRINT_MODE, PrintSourceType.TEXT)
        intent.putExtra(EXTRA_SHARED_TEXT, textURL)
        intent.putExtra(EXTRA_PRINT_FROM_SHARE, true)
        startActivity(intent)
        // Finishing removes this screen, so Back from the preview does not return to it.
        finish()
    }

    private fun handleIncomingIntent() {
        // With no devices, the share error screen replaces this one.
        if (viewModel.device.getDevices().isEmpty()) {
            startActivity(Intent(this, ShareErrorActivity::class.java))
            finish()
            return
        }

        // When printing is not allowed, only the dialog is shown; dismissing it finishes the
        // activity.
        if (!viewModel.sessionLogger.isAllowed()) {
            MessageDialogFragment(
                titleId = R.string.messageDialog_title_printerSearch_notAllowedToPrint,
                messageId = R.string.messageDialog_message_printerSearch_notAllowedToPrint,
                negativeTitleId = R.string.messageDialog_common_btnOK
            ).show(supportFragmentManager,
                    DIALOG_TAG_SHOW_CANNOT_SHARE_MESSAGE
            )
            return
        }

        // The scheme is checked before the action, so a plugin-scheme intent goes to
        // PluginReceiverActivity whatever its action.
        when (intent.scheme) {
            PLUGIN_SCHEME -> {
                // This is the same Intent object as the incoming one, so setClass re-targets it
                // and its data and extras carry over.
                val hijackIntent = intent
                hijackIntent.setClass(this, PluginReceiverActivity::class.java)
                startActivity(hijackIntent)
                finish()
                return
            }
        }

        when (intent.action) {
            Intent.ACTION_SEND_MULTIPLE -> {
                // A missing extra gives null; filterIsInstance drops any entry that is not a Uri.
                val fileURIs = intent.getParcelableArrayListExtraCompat(Intent.EXTRA_STREAM)?.filterIsInstance<Uri>()
                if (fileURIs != null) {
                    // Keep only the shared files that are photos.
                    val filteredURIs =
                            fileURIs.filter {
                                // Example: sharing two photos and a PDF passes only the two photos
                                // on.
                                FileUtils.getPrintSourceType(applicationContext, it) == PrintSourceType.PHOTO
                            }
                    when {
                        // none of the shared files is a photo
                        filteredURIs.isEmpty() ->
                            MessageDialogFragment(
                                    titleId = R.string.messageDialog_title_insufficientPrivilege,
                                    messageId = R.string.messageDialog_message_printerSearch_noPrintableDataForShare,
                                    negativeTitleId = R.string.messageDialog_common_btnOK
                            ).show(supportFragmentManager,
                                    DIALOG_TAG_SHOW_UNSUPPORTED_MESSAGE
                            )
                        else -> {
                            val sendToPrintIntent = Intent(this, PrintPreviewActivity::class.java)
                            sendToPrintIntent.putExtra(EXTRA_PRINT_MODE,
                                    PrintSourceType.PHOTO
                            )
                            // An ArrayList is built because putParcelableArrayListExtra takes that
                            // type.
                            sendToPrintIntent.putParcelableArrayListExtra(
                                    EXTRA_SOURCE_FILE,
                                    ArrayList(filteredURIs)
                            )
                            sendToPrintIntent.putExtra(EXTRA_PRINT_FROM_SHARE,
                                    true
                            )
                            startActivity(sendToPrintIntent)
                            finish()
                        }
                    }
                } else {
                    // No stream list at all is treated the same as no printable files.
                    MessageDialogFragment(
                            titleId = R.string.messageDialog_title_insufficientPrivilege,
                            messageId = R.string.messageDialog_message_printerSearch_noPrintableDataForShare,
                            negativeTitleId = R.string.messageDialog_common_btnOK
                    ).show(supportFragmentManager,
                            DIALOG_TAG_SHOW_UNSUPPORTED_MESSAGE
                    )
                }
            }
            Intent.ACTION_VIEW ->
                openSharedFile(intent.data)
            Intent.ACTION_SEND -> {
                val type = intent.type
                val text = intent.getStringExtra(Intent.EXTRA_TEXT)
                // The MIME check ignores case, so "TEXT/PLAIN" also matches; anything else, or
                // blank text, falls back to the stream extra.
                if (type != null && type.toLowerCaseUs() == "text/plain" && !(text.isNullOrBlank())) {
                    // Not null here, because the check above rejected null and blank text.
                    val textIntent = intent.getStringExtra(Intent.EXTRA_TEXT)!!
                    // Kept in the view model so the URL dialog's OK button can print it
                    // later.
                    viewModel.intentAction = textIntent
                    if (URLUtil.isValidUrl(textIntent)) {
                        // show dialog
                        if (supportFragmentManager.findFragmentByTag(DIALOG_TAG_SHOW_URL_TEXT_MESSAGE) == null) {
                            // Not cancelable, so the only way out is the OK button, which prints
                            // the text.
                            MessageDialogFragment(
                                    messageId = R.string.app_common_label_sharawithwholeappareyousure,
                                    negativeTitleId = R.string.messageDialog_common_btnOK,
                                    cancelable = false
                            ).show(supportFragmentManager,
                                    DIALOG_TAG_SHOW_URL_TEXT_MESSAGE
                            )
                        }
                    } else {
                        showSharedText(textIntent)
                    }
                } else {
                    openSharedFile(intent.getParcelableExtraCompat(Intent.EXTRA_STREAM, Uri::class.java))
                }
            }
            else -> {
                // Any other action has nothing printable.
                MessageDialogFragment(
                        titleId = R.string.messageDialog_title_insufficientPrivilege,
                        messageId = R.string.messageDialog_message_printerSearch_noPrintableDataForShare,
                        negativeTitleId = R.string.messageDialog_common_btnOK
                )
                        .show(supportFragmentManager,
                                DIALOG_TAG_SHOW_UNSUPPORTED_MESSAGE
                        )
            }
        }
    }

    /**
     * Sends the shared file to the print preview, or to the sheet selection for Excel files.
     * A missing or unsupported file shows a message instead.
     * @param sharedFileUri : uri from the share activity
     */
    private fun openSharedFile(sharedFileUri: Uri?) {
        if (sharedFileUri != null) {
            // The type comes from FileUtils inspecting the URI and decides the target screen and
            // print mode.
            when (val type = FileUtils.getPrintSourceType(applicationContext, sharedFileUri)) {
                PrintSourceType.UNKNOWN ->
                    // unsupported file type
                    MessageDialogFragment(
                            titleId = R.string.messageDialog_common_errorMessageTemp_title,
                            messageId = R.string.messageDialog_common_errorMessageTemp_details,
                            negativeTitleId = R.string.messageDialog_common_btnOK
                    ).show(supportFragmentManager,
                            DIALOG_TAG_SHOW_UNSUPPORTED_MESSAGE
                    )
                PrintSourceType.EXCEL -> {
                    // Reuses the incoming intent, so its original action, data and extras travel
                    // along with the new ones.
                    intent.setClass(this, PrintExcelSheetSelectActivity::class.java)
                    intent.putExtra(EXTRA_IS_FROM_SHARE, true)
                    // The source file goes in the same list-type extra that the multi-photo path
                    // fills.
                    intent.putParcelableArrayListExtra(EXTRA_SOURCE_FILE,
                            ArrayList(CommonUtils.toSingletonList(sharedFileUri).filterIsInstance<Uri>())
                    )
                    intent.putExtra(EXTRA_PRINT_FROM_SHARE, true)
                    startActivity(intent)
                    finish()
                }
                else -> {
                    // Every other supported type goes to the preview, with the detected type as
                    // the print mode.
                    intent.setClass(this, PrintPreviewActivity::class.java)
                    intent.putExtra(EXTRA_PRINT_MODE,
                            type
                    )
                    // Both share flags are set here, while the multi-photo path sets only
                    // EXTRA_PRINT_FROM_SHARE.
                    intent.putExtra(EXTRA_IS_FROM_SHARE, true)
                    intent.putParcelableArrayListExtra(EXTRA_SOURCE_FILE,
                            ArrayList(CommonUtils.toSingletonList(sharedFileUri).filterIsInstance<Uri>())
                    )
                    intent.putExtra(EXTRA_PRINT_FROM_SHARE, true)
                    startActivity(intent)
                    finish()
                }
            }
        } else {
            // A null URI has nothing to open.
            MessageDialogFragment(
                    titleId = R.string.messageDialog_title_insufficientPrivilege,
                    messageId = R.string.messageDialog_message_printerSearch_noPrintableDataForShare,
                    negativeTitleId = R.string.messageDialog_common_btnOK
            ).show(supportFragmentManager,
                    DIALOG_TAG_SHOW_UNSUPPORTED_MESSAGE
            )
            return
        }
    }

    companion object {

        /**
         * Request code matched in onRequestPermissionsResult.
         */
        private const val REQUEST_READ_EXTERNAL_STORAGE = 1000

        /**
         * PreferenceStore key; absent or true means the permission may still be requested.
         */
        private const val READ_EXTERNAL_STORAGE_CAN_BE_REQUESTED =
                "read.external.storage.can.be.requested.key1"

        /**
         * Compared against the incoming intent's scheme in handleIncomingIntent.
         */
        private const val PLUGIN_SCHEME = "brother.shp.v1"

        /**
         * Extra keys put on intents started from this activity.
         */
        private const val EXTRA_PRINT_MODE = "extra.print_mode"
        private const val EXTRA_SHARED_TEXT = "extra.shared_text"
        private const val EXTRA_PRINT_FROM_SHARE = "extra.print_from_share"
        private const val EXTRA_SOURCE_FILE = "extra.source_file"
        private const val EXTRA_IS_FROM_SHARE = "extra.is_from_share"

        /**
         * Dialog tags that route the dialog callbacks to their actions.
         */
        private const val DIALOG_TAG_SHOW_READ_STORAGE_PERMISSION_DETAILS =
                "tag.show.read.storage.permissions.details"

        private const val DIALOG_TAG_SHOW_URL_TEXT_MESSAGE = "tag.show_url_text_message"
        private const val DIALOG_TAG_SHOW_UNSUPPORTED_MESSAGE = "tag.show_unsupported_message"
        private const val DIALOG_TAG_SHOW_CANNOT_SHARE_MESSAGE = "tag.show_cannot_share_message"
    }
}
