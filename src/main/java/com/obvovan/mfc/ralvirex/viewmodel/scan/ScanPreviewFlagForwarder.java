/*
 * Adapts ScanPreviewViewModel flags to a one-argument callback. Each invoke ignores its argument,
 * reads canZoom when variant is 0 or canAdjustMatrix otherwise, and pushes the result into the
 * stored MediatorLiveData.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;

public final class ScanPreviewFlagForwarder implements Function1 {
    public final int variant;
    public final MediatorLiveData<Boolean> liveData;
    public final ScanPreviewViewModel viewModel;

    public ScanPreviewFlagForwarder(MediatorLiveData<Boolean> liveData, ScanPreviewViewModel scanPreviewViewModel, int variant) {
        this.variant = variant;
        this.liveData = liveData;
        this.viewModel = scanPreviewViewModel;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // LiveData.setValue must run on the main thread, so invoke has to be called there.
                this.liveData.setValue(this.viewModel.canZoom());
                return Unit.INSTANCE;
            default:
                // Any variant other than 0, negatives included, lands here.
                this.liveData.setValue(this.viewModel.canAdjustMatrix());
                return Unit.INSTANCE;
        }
    }
}
