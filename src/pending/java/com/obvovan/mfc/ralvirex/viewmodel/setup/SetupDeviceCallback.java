/*
 * Serves as a MediatorLiveData source callback. Variants 0 and 1 post validatePrinterSetupStatus,
 * and any other variant posts isRetryAllowed. The argument only triggers a recompute from the view
 * model.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup;

import functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import app.errors3.ErrorDialogInfo;

import lang.Unit;

public final class SetupDeviceCallback implements Function1 {

    public final SetupDeviceViewModel model;
    public final MediatorLiveData liveData;
    public final int variant;

    public SetupDeviceCallback(MediatorLiveData liveData, SetupDeviceViewModel setupDeviceViewModel, int i) {
        this.variant = i;
        this.liveData = liveData;
        this.model = setupDeviceViewModel;
    }

    @Override
    public final Object invoke(Object obj) {

        // Variant 0 expects Boolean sources, variant 1 expects ErrorDialogInfo sources and the
        // default branch expects Boolean sources. A mismatched value throws ClassCastException at
        // the cast.
        switch(this.variant) {
            case 0:
                Boolean value = (Boolean) obj;
                this.liveData.setValue(this.model.validatePrinterSetupStatus());
                return Unit.INSTANCE;
            case 1:
                ErrorDialogInfo errorInfo = (ErrorDialogInfo) obj;
                // This branch computes the same status as case 0, so a status flag and an error
                // both lead to the same re-evaluation.
                this.liveData.setValue(this.model.validatePrinterSetupStatus());
                return Unit.INSTANCE;
            default:
                Boolean flag = (Boolean) obj;
                this.liveData.setValue(this.model.isRetryAllowed());
                return Unit.INSTANCE;
        }
    }
}
