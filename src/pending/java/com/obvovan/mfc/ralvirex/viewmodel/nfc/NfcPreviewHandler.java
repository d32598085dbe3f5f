package com.obvovan.mfc.ralvirex.viewmodel.nfc;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;

import java.util.List;

import kotlin.Unit;

/**
 * Pushes one preview-state value into liveData, chosen by kind. Every kind except 8 sends a
 * Boolean.
 */
public final class NfcPreviewHandler implements Function1 {

    public final MediatorLiveData liveData;

    public final NfcPrintPreviewViewModel viewModel;

    public final int kind;

    /**
     * Kind is fixed at construction, so one instance always reports the same check.
     */
    public NfcPreviewHandler(MediatorLiveData liveData, NfcPrintPreviewViewModel nfcPrintPreviewViewModel, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.viewModel = nfcPrintPreviewViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Several kinds repeat a check: 3 to 5, 9 and 10, 12 to 14, and 15 to 17. Any kind below 0
        // or above 19 sends canChangeScaling, the same as kind 1.
        switch(this.kind) {
            case 0:
                Boolean canPrintSelectedUris = this.viewModel.canPrintSelectedUris();
                this.liveData.setValue(canPrintSelectedUris);
                return Unit.INSTANCE;
            case 1:
                Boolean canChangeScaling = this.viewModel.canChangeScaling();
                this.liveData.setValue(canChangeScaling);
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
                Boolean canPrintOriginalPages2 = this.viewModel.canPrintOriginalPages();
                this.liveData.setValue(canPrintOriginalPages2);
                return Unit.INSTANCE;
            case 6:
                Boolean canPrintPreviewPages = this.viewModel.canPrintPreviewPages();
                this.liveData.setValue(canPrintPreviewPages);
                return Unit.INSTANCE;
            case 7:
                Boolean isAbortable = this.viewModel.isAbortable();
                this.liveData.setValue(isAbortable);
                return Unit.INSTANCE;
            // Kind 8 is the only one sending a Float, so its observer must expect a percentage or
            // -1.
            case 8:
                // Only the first image's total count is used. For example, 3 loaded out of a total
                // of 12 gives 25.0, and casting before the division keeps it from truncating to 0.
                List<PrintImageInfo> images = this.viewModel.previewImages.getValue();
                // Share of loaded images against the expected total, in percent; -1 when it cannot be computed.
                Float progress = images != null && !images.isEmpty() && images.get(0).getTotalCount() != 0
                        ? (float) images.size() / images.get(0).getTotalCount() * 100.0F : -1.0F;
                this.liveData.setValue(progress);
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
                Boolean canPrintWithScaling = this.viewModel.canPrintWithScaling();
                this.liveData.setValue(canPrintWithScaling);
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
                Boolean canPrintDocumentPages = this.viewModel.canPrintDocumentPages();
                this.liveData.setValue(canPrintDocumentPages);
                return Unit.INSTANCE;
            case 19:
                Boolean hasPhotoSelection = this.viewModel.hasPhotoSelection();
                this.liveData.setValue(hasPhotoSelection);
                return Unit.INSTANCE;
            default:
                Boolean canChangeScaling1 = this.viewModel.canChangeScaling();
                this.liveData.setValue(canChangeScaling1);
                return Unit.INSTANCE;
        }
    }
}
