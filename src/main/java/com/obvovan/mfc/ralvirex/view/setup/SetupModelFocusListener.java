/*
 * Sets the SelectSetupModelActivity view model's loading flag to true whenever the watched view
 * gains focus; losing focus changes nothing.
 */
package com.obvovan.mfc.ralvirex.view.setup;

import android.view.View;

public final class SetupModelFocusListener implements View.OnFocusChangeListener {

    public final SelectSetupModelActivity activity;

    public SetupModelFocusListener(final SelectSetupModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.getViewModel().getLoading().setValue(true);
        }
    }
}
