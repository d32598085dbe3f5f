/*
 * Updates a MediatorLiveData with the result of PrideLiaServiceViewModel.isAnyBusy whenever a
 * Boolean source emits; the emitted value is ignored and the view model is queried again.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;

public final class BenefitStateObserver implements Function1 {
    public final int kind;
    public final MediatorLiveData output;
    public final PrideLiaServiceViewModel viewModel;

    public BenefitStateObserver(MediatorLiveData output, PrideLiaServiceViewModel prideLiaServiceViewModel, int kind) {
        this.kind = kind;
        this.output = output;
        this.viewModel = prideLiaServiceViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The cast happens before the switch, so every kind requires a Boolean or null source.
        Boolean bool = (Boolean) obj;
        PrideLiaServiceViewModel prideLiaServiceViewModel = this.viewModel;
        MediatorLiveData output = this.output;
        // Both branches compute the same isAnyBusy result, so kind changes nothing here.
        switch (kind) {
            case 0:
                output.setValue(Boolean.valueOf(prideLiaServiceViewModel.isAnyBusy()));
                break;
            default:
                output.setValue(Boolean.valueOf(prideLiaServiceViewModel.isAnyBusy()));
                break;
        }
        return Unit.INSTANCE;
    }
}
