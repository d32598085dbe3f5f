/*
 * Mirrors the availability forwarder for the supplies step. Each invoke, whatever its argument,
 * reads isAvailable from the view model and writes it into the Boolean MediatorLiveData.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice;

import functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import core.Unit;

public final class SuppliesServiceStepForwarder implements Function1 {
    public final int variant;
    public final MediatorLiveData<Boolean> liveData;
    public final BenefitOfSuppliesServiceViewModel viewModel;

    public SuppliesServiceStepForwarder(MediatorLiveData<Boolean> liveData, BenefitOfSuppliesServiceViewModel benefitOfSuppliesServiceViewModel, int variant) {
        this.variant = variant;
        this.liveData = liveData;
        this.viewModel = benefitOfSuppliesServiceViewModel;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Every variant refreshes the availability flag the same way.
        this.liveData.setValue(this.viewModel.isAvailable());
        // Function1 must return something, so Unit.INSTANCE is returned; the useful result is the
        // setValue call above.
        return Unit.INSTANCE;
    }
}
