package com.obvovan.mfc.ralvirex.view.print;

import android.view.View;

import com.galbeza.bloomsdk.print.caps.PrintAvoidCutEdgeOption;

/**
 * Handles the OFF choice of the avoid-cut-edge dialog.
 */
public final class AvoidCutEdgeOffClickListener implements View.OnClickListener {
    public final AvoidCutEdgeDialogFragment fragment;
    public final androidx.fragment.app.FragmentActivity activity;

    public AvoidCutEdgeOffClickListener(androidx.fragment.app.FragmentActivity activity, AvoidCutEdgeDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.FragmentActivity host = activity;
        AvoidCutEdgeDialogFragment.AvoidCutEdgeListener avoidCutEdgeListener = null;
        // The hosting activity is told only if it implements AvoidCutEdgeListener. The dialog is
        // dismissed either way.
        if (host instanceof AvoidCutEdgeDialogFragment.AvoidCutEdgeListener) {
            avoidCutEdgeListener = (AvoidCutEdgeDialogFragment.AvoidCutEdgeListener) host;
        }
        if (avoidCutEdgeListener != null) {
            avoidCutEdgeListener.onOptionSelected(PrintAvoidCutEdgeOption.OFF);
        }
        this.fragment.dismiss();
    }
}
