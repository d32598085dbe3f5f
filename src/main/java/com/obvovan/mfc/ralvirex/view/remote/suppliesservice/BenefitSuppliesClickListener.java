/*
 * Forwards a click from its view to the supplies-benefit activity's startRegistration, ignoring
 * which view was clicked.
 */
package com.obvovan.mfc.ralvirex.view.remote.suppliesservice;

import android.view.View;

/**
 * Corresponds to a {@link View.OnClickListener}.
 */
public final class BenefitSuppliesClickListener implements View.OnClickListener {
    public final BenefitOfSuppliesServiceActivity activity;

    public BenefitSuppliesClickListener(BenefitOfSuppliesServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startRegistration();
    }
}
