package app.dialog

import android.content.DialogInterface
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obvovan.mfc.ralvirex.R
import com.google.android.material.textfield.TextInputEditText

/**
 * Input dialog for password entry.
 */
class PasswordDialogFragment(title: String? = null) : DialogFragment() {
    /**
     * Mirrors whether OK is enabled. It is saved and restored so a recreated dialog keeps the same
     * button state.
     */
    private var canApply: Boolean = false

    /**
     * Interface implemented by Activities which receive the result of a password input dialog.
     */
    interface PasswordInputListener {
        /** OK was pressed with [password] in the field; [tag] is the dialog's tag. */
        fun onCredentialsConfirmed(password: String?, tag: String?)
        /** Cancel was pressed; [tag] is the dialog's tag. */
        fun onPasswordChanged(tag: String?)
    }

    class TextChangedWatcher(
        private val textChangedCallback: (String) -> Unit
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            textChangedCallback(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // IGNORE
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // IGNORE
        }
    }

    /**
     * A title is stored only when given. Without one, onCreateDialog falls back to the default
     * title resource.
     */
    init {
        arguments = Bundle().apply {
            title?.let {
                putString("title", it)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        val args = arguments ?: throw IllegalStateException("No arguments")

        val dialogView = View.inflate(
            activity, R.layout.dialog_password, null)

        val passEdit: TextInputEditText = dialogView.findViewById(R.id.dialog_password_password_edit_text)

        val password = AlertDialog.Builder(activity).apply {
            args.getString("title")?.let { setTitle(it) }
                ?: setTitle(R.string.insert_account_settings_title)

            // Restored before the text watcher is attached at 343, so restoring does not recompute
            // canApply. The saved flag is used instead.
            savedInstanceState?.getString("password")?.let(passEdit::setText)
            savedInstanceState?.let { canApply = it.getBoolean("canApply") }

            setView(dialogView)

            setPositiveButton(R.string.common_ok,
                PasswordConfirmListener(activity, passEdit, this@PasswordDialogFragment))
            setNegativeButton(R.string.common_cancel, InputButtonListener(0, activity, this@PasswordDialogFragment))

        }.create()

        // Not cancelable: back press and outside touch do nothing, so only OK or Cancel close the
        // dialog.
        isCancelable = false

        passEdit.addTextChangedListener(TextChangedWatcher { text -> updatePassButtonEnabledState(password, text) })

        return password
    }

    /**
     * Reads the live field when a dialog exists. With no dialog, only canApply is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        dialog?.let {
            val password = it.findViewById<TextInputEditText>(R.id.dialog_password_password_edit_text).text?.toString()
            password?.let { text -> outState.putString("password", text) }
        }

        outState.putBoolean("canApply", canApply)

        super.onSaveInstanceState(outState)
    }

    /**
     * AlertDialog buttons exist only once the dialog is shown, so the initial enabled state is
     * applied here, not in onCreateDialog. A fresh dialog starts with OK disabled.
     */
    override fun onStart() {
        super.onStart()

        (dialog as? AlertDialog)?.let {
            it.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = canApply
        }
    }

    // Enables the OK button only while a password is entered.
    private fun updatePassButtonEnabledState(dialog: AlertDialog, text: String) {
        // Any non-empty text, even a single space, enables OK.
        canApply = text.isNotEmpty()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = canApply
    }
}

/** OK of [PasswordDialogFragment]: hands the entered password and the dialog's tag to the host. */
class PasswordConfirmListener(
    private val activity: Activity,
    private val input: TextInputEditText,
    private val fragment: PasswordDialogFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (activity as? PasswordDialogFragment.PasswordInputListener)
            ?.onCredentialsConfirmed(input.text?.toString(), fragment.tag)
    }
}

/**
 * A button of the input dialogs: kind 0 is Cancel of [PasswordDialogFragment] (first is the host
 * activity, second the fragment); kind 1 is OK of [TextInputDialogFragment] (first is the
 * callback, second the text field).
 */
class InputButtonListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : DialogInterface.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (first as? PasswordDialogFragment.PasswordInputListener)
                ?.onPasswordChanged((second as PasswordDialogFragment).tag)
            else -> (first as (Any?) -> Any?)((second as TextInputEditText).text?.toString() ?: "")
        }
    }
}
