/*
 * Serves as a MediatorLiveData source callback for Boolean sources. Variant 0 posts the view
 * model's isBusy and any other variant posts isCountdownActive, so the argument only triggers a
 * recompute.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup;

import functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import lang.Unit;

public final class SetupResultCallback implements Function1 {

    public final SetupResultViewModel model;
    public final MediatorLiveData liveData;
    public final int variant;

    public SetupResultCallback(MediatorLiveData liveData, SetupResultViewModel setupResultViewModel, int i) {
        this.variant = i;
        this.liveData = liveData;
        this.model = setupResultViewModel;
    }

    @Override
    public final Object invoke(Object obj) {

        // Any variant other than 0 publishes the countdown state. A non-Boolean argument throws
        // ClassCastException at the cast.
        switch(this.variant) {
            case 0:
                Boolean value = (Boolean) obj;
                this.liveData.setValue(this.model.isBusy());
                return Unit.INSTANCE;
            default:
                Boolean flag = (Boolean) obj;
                this.liveData.setValue(this.model.isCountdownActive());
                return Unit.INSTANCE;
        }
    }
}
