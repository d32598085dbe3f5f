/*
 * Collects the dialog's two text inputs and check box when a dialog button is pressed and passes
 * them to the fragment's host activity. The values are passed only when that activity implements
 * LoginDialogFragment.CredentialsListener; otherwise the click does nothing.
 */
package com.obvovan.mfc.ralvirex.view.scan;

import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Hands the values of the dialog's two text fields and check box to the hosting activity.
 */
public final class ScanDialogClickListener implements DialogInterface.OnClickListener {
    public final LoginDialogFragment fragment;
    public final TextInputEditText nameField;
    public final TextInputEditText valueField;
    public final CheckBox checkBox;

    public ScanDialogClickListener(LoginDialogFragment fragment,
                                   TextInputEditText nameField,
                                   TextInputEditText valueField,
                                   CheckBox checkBox) {
        this.fragment = fragment;
        this.nameField = nameField;
        this.valueField = valueField;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int ix) {
        FragmentActivity activity = fragment.getActivity();
        LoginDialogFragment.CredentialsListener credentialsLestener;

        // The host is looked up at click time, so if the fragment has no activity, getActivity
        // returns null, the instanceof check fails and the values are dropped.
        if (activity instanceof LoginDialogFragment.CredentialsListener) {
            credentialsLestener = (LoginDialogFragment.CredentialsListener) activity;
        } else {
            credentialsLestener = null;
        }

        if (credentialsLestener != null) {
            // String.valueOf turns a null Editable into the text "null" rather than throwing. The
            // button index ix is never read, so every button reports the same values.
            String name = String.valueOf(nameField.getText());
            String value = String.valueOf(valueField.getText());
            boolean remember = checkBox.isChecked();

            credentialsLestener.onCredentialsEntered(name, value, remember);
        }
    }
}
