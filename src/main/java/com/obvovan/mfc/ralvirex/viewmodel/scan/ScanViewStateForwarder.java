/*
 * Turns one ScanViewModel query into a Function1 callback. The stored variant chooses among
 * isScanCompleted, canSaveImages, isNextEnabled, isBusy, generateOptions and canStartScan. Invoke
 * writes the chosen value into the shared MediatorLiveData and returns Unit.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;

/**
 * Variant picks which ScanViewModel result goes to liveData.setValue, and the argument is ignored.
 * liveData is untyped because some cases pass a Boolean and others a List.
 */
public final class ScanViewStateForwarder implements Function1 {
    /**
     * The choices run from 0 through 7; any other value, such as 8 or -1, behaves like 7.
     */
    public final int variant;
    public final MediatorLiveData liveData;
    public final ScanViewModel viewModel;

    public ScanViewStateForwarder(MediatorLiveData liveData, ScanViewModel scanViewModel, int variant) {
        this.variant = variant;
        this.liveData = liveData;
        this.viewModel = scanViewModel;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // Variants 0 and 1 both push isScanCompleted, so either number gives the same result.
            case 0:
                this.liveData.setValue(this.viewModel.isScanCompleted());
                return Unit.INSTANCE;
            case 1:
                this.liveData.setValue(this.viewModel.isScanCompleted());
                return Unit.INSTANCE;
            case 2:
                this.liveData.setValue(this.viewModel.canSaveImages());
                return Unit.INSTANCE;
            case 3:
                this.liveData.setValue(this.viewModel.isNextEnabled());
                return Unit.INSTANCE;
            case 4:
                // setValue must run on the main thread, as LiveData requires, so invoke has to be
                // called there.
                this.liveData.setValue(this.viewModel.isBusy());
                return Unit.INSTANCE;
            case 5:
                // Variants 5 and 6 both push the List from generateOptions, so the target
                // MediatorLiveData must accept a List for these variants.
                this.liveData.setValue(this.viewModel.generateOptions());
                return Unit.INSTANCE;
            case 6:
                this.liveData.setValue(this.viewModel.generateOptions());
                return Unit.INSTANCE;
            case 7:
                this.liveData.setValue(this.viewModel.canStartScan());
                return Unit.INSTANCE;
            default:
                this.liveData.setValue(this.viewModel.canStartScan());
                return Unit.INSTANCE;
        }
    }
}
