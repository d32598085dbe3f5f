/*
 * Shows a modal login dialog that collects a username, a password and a remember flag. The fields
 * are prefilled from the constructor arguments or, after recreation, from the saved instance
 * state. onCreateDialog fills the form before it attaches the text watchers, and it wires the OK
 * button to ScanDialogClickListener. canSubmit is shared by the watchers, onSaveInstanceState and
 * onStart, so the OK button is enabled only while both fields are non-empty. onSaveInstanceState
 * reads the current field contents back out of the dialog, so text the user typed survives
 * recreation.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obvovan.mfc.ralvirex.R
import com.google.android.material.textfield.TextInputEditText

class LoginDialogFragment(
    val initialUsername: String? = null,
    val initialPassword: String? = null,
    val inititalRemember: Boolean = false,
    val enabled: Boolean = true
) : DialogFragment() {

    interface CredentialsListener {
        fun onCredentialsEntered(username: String, password: String, remember: Boolean)
    }

    /**
     * True only when both username and password are non-empty; it decides whether the OK button is
     * enabled and is written to the saved state.
     */
    var canSubmit = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        val view = View.inflate(
            activity,
            R.layout.scan_auth_dialog,
            null
        )

        val builder = AlertDialog.Builder(activity)
        builder.setView(view)

        // When a saved bundle exists, its values take precedence, and getBoolean yields false for
        // a missing key; the constructor arguments apply only when savedInstanceState is null.
        val username = savedInstanceState?.getString("username") ?: initialUsername
        val password = savedInstanceState?.getString("password") ?: initialPassword
        val remember = savedInstanceState?.getBoolean("remember") ?: inititalRemember
        canSubmit = savedInstanceState?.getBoolean("canSubmit") ?: false

        // For example, a username of "scan" with a null password gives false, so the OK button
        // starts out disabled.
        canSubmit = !username.isNullOrEmpty() && !password.isNullOrEmpty()

        val usernameEdit = view.findViewById<TextInputEditText>(R.id.username_edit)
        val passwordEdit = view.findViewById<TextInputEditText>(R.id.password_edit)

        // Text is set before the watchers below are attached, so prefilling the fields does not
        // trigger them.
        usernameEdit.setText(username)
        usernameEdit.isEnabled = savedInstanceState?.getBoolean("enabled") ?: enabled
        passwordEdit.setText(password)

        val rememberCheckBox = view
            .findViewById<CheckBox>(R.id.remember_password_checkbox)
            .apply {
                isChecked = remember
            }

        builder.setPositiveButton(
            R.string.dialog_ok,
            ScanDialogClickListener(this, usernameEdit, passwordEdit, rememberCheckBox)
        )
        builder.setNegativeButton(
            R.string.dialog_cancel
        ) { dialog, _ -> dialog.dismiss() }

        // Back presses and taps outside the dialog do not dismiss it; only the two buttons close
        // it.
        isCancelable = false
        val dialog = builder.create()

        usernameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Both watchers recompute the same rule from the live field text, so editing either
            // field re-evaluates the pair; for example, clearing the password disables OK even
            // when the username is filled.
            override fun afterTextChanged(text: Editable?) {
                canSubmit = !usernameEdit.text.isNullOrEmpty() && !passwordEdit.text.isNullOrEmpty()
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = canSubmit
            }
        })

        passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                canSubmit = !usernameEdit.text.isNullOrEmpty() && !passwordEdit.text.isNullOrEmpty()
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = canSubmit
            }
        })

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The views are looked up through the dialog, which exists only after onCreateDialog;
        // without a dialog, only canSubmit is saved.
        dialog?.let { dialog ->
            val usernameEdit = dialog.findViewById<TextInputEditText>(R.id.username_edit)
            val passwordEdit = dialog.findViewById<TextInputEditText>(R.id.password_edit)
            val rememberCheckBox = dialog.findViewById<CheckBox>(R.id.remember_password_checkbox)

            outState.putString("username", usernameEdit.text.toString())
            outState.putString("password", passwordEdit.text.toString())
            outState.putBoolean("remember", rememberCheckBox.isChecked)
            outState.putBoolean("enabled", usernameEdit.isEnabled)
        }
        outState.putBoolean("canSubmit", canSubmit)

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // AlertDialog creates its buttons only once the dialog is shown, so the initial enabled
        // state is applied here rather than in onCreateDialog, where getButton would not yet
        // return the button.
        val dialog = dialog as? AlertDialog
        dialog?.let {
            it.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = canSubmit
        }
    }
}
