/*
 * Handles clicks in one of two ways chosen by type. Type 0 disables the clicked view, posts a
 * ViewTask on the target view that re-enables it, and then calls the Function1 passed as argument.
 * Any other type treats the target as the activity and the argument as the avoid-cut-edge dialog:
 * it reports the ON option to the activity if the activity is that dialog's listener, then
 * dismisses the dialog.
 */
package com.obvovan.mfc.ralvirex.extension;

import kotlin.jvm.functions.Function1;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galbeza.bloomsdk.print.caps.PrintAvoidCutEdgeOption;
import com.obvovan.mfc.ralvirex.view.print.AvoidCutEdgeDialogFragment;

public final class ViewClickHandler implements View.OnClickListener {

    public final int type;
    public final KeyEvent.Callback target;
    public final Object argument;

    public ViewClickHandler(KeyEvent.Callback target, Object argument, int type)
    {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view)
    {
        switch (type) {
            case 0:
                // For type 0, target must be a View and argument a Function1, or these
                // casts throw.
                View it = (View) target;
                Function1 callback = (Function1) argument;
                // With a null view, nothing happens and the callback is not called.
                if (view != null) {
                    // re-enabled by ViewTask after 100 ms
                    view.setEnabled(false);
                    it.postDelayed(new ViewTask(view, 0), 100L);
                    callback.invoke(view);
                }
                return;
            default:
                // For any type other than 0, the target must be a FragmentActivity and the
                // argument an AvoidCutEdgeDialogFragment, or these casts throw.
                FragmentActivity activity = (FragmentActivity) target;
                DialogFragment dialog = (AvoidCutEdgeDialogFragment) argument;
                AvoidCutEdgeDialogFragment.AvoidCutEdgeListener listener = null;
                if (activity instanceof AvoidCutEdgeDialogFragment.AvoidCutEdgeListener) {
                    listener = (AvoidCutEdgeDialogFragment.AvoidCutEdgeListener) activity;
                }
                if (listener != null) {
                    listener.onOptionSelected(PrintAvoidCutEdgeOption.ON);
                }
                // The dialog is dismissed even when the activity is not a listener and no option
                // is reported.
                dialog.dismiss();
        }
    }
}
