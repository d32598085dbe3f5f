package com.obvovan.mfc.ralvirex.viewmodel.scan;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;

import java.util.List;

/**
 * Variant picks which ScanViewModel result goes to liveData.j, and the argument is ignored.
 * liveData is untyped because some cases pass a Boolean and others a List.
 */
public final class ScanViewStateForwarder implements Function1 {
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
            case 0:
                Boolean isScanCompleted = this.viewModel.isScanCompleted();
                this.liveData.setValue(isScanCompleted);
                return Unit.INSTANCE;
            // Variants 0 and 1 behave the same, as do 5 and 6, and 7 matches every value that
            // reaches the default.
            case 1:
                Boolean isScanCompleted2 = this.viewModel.isScanCompleted();
                this.liveData.setValue(isScanCompleted2);
                return Unit.INSTANCE;
            case 2:
                Boolean canSaveImages = this.viewModel.canSaveImages();
                this.liveData.setValue(canSaveImages);
                return Unit.INSTANCE;
            case 3:
                Boolean isNextEnabled = this.viewModel.isNextEnabled();
                this.liveData.setValue(isNextEnabled);
                return Unit.INSTANCE;
            case 4:
                Boolean isBusy = this.viewModel.isBusy();
                this.liveData.setValue(isBusy);
                return Unit.INSTANCE;
            case 5:
                List<ScanOptionNode> generateOptions2 = this.viewModel.generateOptions();
                this.liveData.setValue(generateOptions2);
                return Unit.INSTANCE;
            case 6:
                List<ScanOptionNode> generateOptions22 = this.viewModel.generateOptions();
                this.liveData.setValue(generateOptions22);
                return Unit.INSTANCE;
            case 7:
                Boolean canStartScan = this.viewModel.canStartScan();
                this.liveData.setValue(canStartScan);
                return Unit.INSTANCE;
            // Any variant above 7, or below 0, ends up here and passes canStartScan().
            default:
                Boolean canStartScan2 = this.viewModel.canStartScan();
                this.liveData.setValue(canStartScan2);
                return Unit.INSTANCE;
        }
    }
}
