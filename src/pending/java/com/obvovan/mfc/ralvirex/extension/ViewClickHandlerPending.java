package com.obvovan.mfc.ralvirex.extension;

import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galbeza.bloomsdk.print.caps.PrintAvoidCutEdgeOption;
import com.obvovan.mfc.ralvirex.view.print.AvoidCutEdgeDialogFragment;

/**
 * ViewClickHandler's second role (any type but 0), moved out unchanged so that the click throttle
 * comes in: it confirms the avoid-cut-edge dialog and waits with the print screens for
 * AvoidCutEdgeDialogFragment. When that lands, it goes back as ViewClickHandler's default branch.
 */
final class ViewClickHandlerPending {

    static void onClick(KeyEvent.Callback target, Object argument) {
        switch (1) {
            default:
                // Other types need a FragmentActivity and an AvoidCutEdgeDialogFragment. The
                // dialog is dismissed whether or not the activity implements the listener.
                FragmentActivity activity = (FragmentActivity) target;
                DialogFragment dialog = (AvoidCutEdgeDialogFragment) argument;
                AvoidCutEdgeDialogFragment.AvoidCutEdgeListener listener = null;
                if (activity instanceof AvoidCutEdgeDialogFragment.AvoidCutEdgeListener) {
                    listener = (AvoidCutEdgeDialogFragment.AvoidCutEdgeListener) activity;
                }
                if (listener != null) {
                    listener.onOptionSelected(PrintAvoidCutEdgeOption.ON);
                }
                dialog.dismissInternal(false, false);
        }
    }
}
