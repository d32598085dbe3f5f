/*
 * Runs deferred view work chosen by type: type 0 re-enables the view, and any other type asks the
 * input method manager to show the soft keyboard for the view without forcing it.
 */
package com.obvovan.mfc.ralvirex.extension;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewTask implements Runnable {

    public final int type;
    public final View view;
    public ViewTask (View view, int type) {
        this.type = type;
        this.view = view;
    }
    @Override
    public final void run () {
        switch (type) {
            case 0:
                view.setEnabled(true);
                return;
            default:
                // The manager is taken from the view's own context, so the view must be attached
                // to a context at the time it runs.
                InputMethodManager manager = view.getContext().getSystemService(InputMethodManager.class);
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
