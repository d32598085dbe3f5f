package com.obvovan.mfc.ralvirex.viewmodel.nfc;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import com.galbeza.bloomsdk.print.PrintSourceType;

import kotlin.Unit;

/**
 * Pushes one scaling- or print-related Boolean into liveData, chosen by kind. The call's argument
 * is never read.
 */
public final class NfcScalingHandler implements Function1 {

    public final MediatorLiveData liveData;

    public final NfcPrintPreviewViewModel viewModel;

    public final int kind;

    /**
     * Kind is fixed at construction, so one instance always reports the same check.
     */
    public NfcScalingHandler(MediatorLiveData liveData, NfcPrintPreviewViewModel nfcPrintPreviewViewModel, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.viewModel = nfcPrintPreviewViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 1 and any value outside 0 to 19 send canChangeScaling. The pairs and triples 3
        // and 4, 5 and 6, 9 to 11, 12 to 14, 15 to 17, and 18 and 19 repeat one check each.
        switch(this.kind) {
            case 0:
                Boolean canChangeScaling = this.viewModel.canChangeScaling();
                this.liveData.setValue(canChangeScaling);
                return Unit.INSTANCE;
            case 1:
                Boolean canChangeScaling1 = this.viewModel.canChangeScaling();
                this.liveData.setValue(canChangeScaling1);
                return Unit.INSTANCE;
            case 2:
                Boolean isOnlinePrintable = this.viewModel.isOnlinePrintable();
                this.liveData.setValue(isOnlinePrintable);
                return Unit.INSTANCE;
            case 3:
                Boolean canPrintOriginalPages = this.viewModel.canPrintOriginalPages();
                this.liveData.setValue(canPrintOriginalPages);
                return Unit.INSTANCE;
            case 4:
                Boolean canPrintOriginalPages1 = this.viewModel.canPrintOriginalPages();
                this.liveData.setValue(canPrintOriginalPages1);
                return Unit.INSTANCE;
            case 5:
                Boolean canPrintPreviewPages = this.viewModel.canPrintPreviewPages();
                this.liveData.setValue(canPrintPreviewPages);
                return Unit.INSTANCE;
            case 6:
                Boolean canPrintPreviewPages1 = this.viewModel.canPrintPreviewPages();
                this.liveData.setValue(canPrintPreviewPages1);
                return Unit.INSTANCE;
            case 7:
                Boolean hasPhotoSelection = this.viewModel.hasPhotoSelection();
                this.liveData.setValue(hasPhotoSelection);
                return Unit.INSTANCE;
            case 8:
                // True only when the source type is exactly PHOTO, so a null source type gives
                // false.
                Boolean bool = this.viewModel.sourceType.getValue() == PrintSourceType.PHOTO;
                this.liveData.setValue(bool);
                return Unit.INSTANCE;
            case 9:
                Boolean canPrintPhotosNow = this.viewModel.canPrintPhotosNow();
                this.liveData.setValue(canPrintPhotosNow);
                return Unit.INSTANCE;
            case 10:
                Boolean canPrintPhotosNow1 = this.viewModel.canPrintPhotosNow();
                this.liveData.setValue(canPrintPhotosNow1);
                return Unit.INSTANCE;
            case 11:
                Boolean canPrintPhotosNow2 = this.viewModel.canPrintPhotosNow();
                this.liveData.setValue(canPrintPhotosNow2);
                return Unit.INSTANCE;
            case 12:
                Boolean canPrintPhotosFromDevice = this.viewModel.canPrintPhotosFromDevice();
                this.liveData.setValue(canPrintPhotosFromDevice);
                return Unit.INSTANCE;
            case 13:
                Boolean canPrintPhotosFromDevice1 = this.viewModel.canPrintPhotosFromDevice();
                this.liveData.setValue(canPrintPhotosFromDevice1);
                return Unit.INSTANCE;
            case 14:
                Boolean canPrintPhotosFromDevice2 = this.viewModel.canPrintPhotosFromDevice();
                this.liveData.setValue(canPrintPhotosFromDevice2);
                return Unit.INSTANCE;
            case 15:
                Boolean canPrintPhotos = this.viewModel.canPrintPhotos();
                this.liveData.setValue(canPrintPhotos);
                return Unit.INSTANCE;
            case 16:
                Boolean canPrintPhotos1 = this.viewModel.canPrintPhotos();
                this.liveData.setValue(canPrintPhotos1);
                return Unit.INSTANCE;
            case 17:
                Boolean canPrintPhotos2 = this.viewModel.canPrintPhotos();
                this.liveData.setValue(canPrintPhotos2);
                return Unit.INSTANCE;
            case 18:
                Boolean canPrintWithScaling = this.viewModel.canPrintWithScaling();
                this.liveData.setValue(canPrintWithScaling);
                return Unit.INSTANCE;
            case 19:
                Boolean canPrintWithScaling1 = this.viewModel.canPrintWithScaling();
                this.liveData.setValue(canPrintWithScaling1);
                return Unit.INSTANCE;
            default:
                Boolean canChangeScaling2 = this.viewModel.canChangeScaling();
                this.liveData.setValue(canChangeScaling2);
                return Unit.INSTANCE;
        }
    }
}
