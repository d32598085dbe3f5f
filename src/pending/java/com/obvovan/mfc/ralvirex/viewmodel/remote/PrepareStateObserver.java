/*
 * Recomputes a Boolean for a MediatorLiveData each time a source changes, taking the value from a
 * ServicePrepareViewModel validation method. The kind picks which source type is expected and
 * which method is called, and the emitted value itself is ignored.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;

public final class PrepareStateObserver implements Function1 {
    public final int kind;
    public final MediatorLiveData output;
    public final ServicePrepareViewModel viewModel;

    public PrepareStateObserver(MediatorLiveData output, ServicePrepareViewModel servicePrepareViewModel, int kind) {
        this.kind = kind;
        this.output = output;
        this.viewModel = servicePrepareViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a Boolean source and uses validateProgress2, and every other kind expects
        // a FirmwareUpdateStep and uses validateFirmUpdate, so a mismatched source throws
        // ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                Boolean it = (Boolean) obj;
                Boolean bool = this.viewModel.validateProgress2();
                this.output.setValue(bool);
                break;
            default:
                SpecialFirmUpdatableViewModel.FirmwareUpdateStep it2 = (SpecialFirmUpdatableViewModel.FirmwareUpdateStep) obj;
                Boolean bool2 = this.viewModel.validateFirmUpdate();
                this.output.setValue(bool2);
                break;
        }
        return Unit.INSTANCE;
    }
}
