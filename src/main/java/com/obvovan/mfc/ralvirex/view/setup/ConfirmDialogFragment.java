/*
 * Shows a fixed yes/no confirmation for setup and, when confirmed, tells the host activity through
 * ConfirmDialogListener.
 */
package com.obvovan.mfc.ralvirex.view.setup;

import androidx.fragment.app.FragmentActivity;

import com.obvovan.mfc.ralvirex.R;

import app.dialog.MessageDialogFragment;

public final class ConfirmDialogFragment extends MessageDialogFragment {

    public ConfirmDialogFragment() {
        super(
            R.string.label_message_are_you_sure_long,
            R.string.label_message_confirm_setup_short,
            null,
            null,
            null,
            null,
            R.string.label_button_yes,
            R.string.label_button_no,
            null,
            false);
    }

    @Override
    public final void handleNeutral() {
        final FragmentActivity activity = getActivity();
        // The host opts in by implementing ConfirmDialogListener. If it does not, or getActivity
        // returns null because the fragment is detached, the instanceof test fails and the
        // callback is skipped.
        ConfirmDialogListener listener =
            activity instanceof ConfirmDialogListener
                ? (ConfirmDialogListener) activity
                : null;
        if (listener != null) {
            getTag();
            listener.onConfirmed();
        }
    }

    public interface ConfirmDialogListener {

        void onConfirmed();
    }
}
