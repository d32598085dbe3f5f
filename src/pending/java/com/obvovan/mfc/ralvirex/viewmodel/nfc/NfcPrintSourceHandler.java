package com.obvovan.mfc.ralvirex.viewmodel.nfc;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import com.galbeza.bloomsdk.print.PrintSourceType;

import kotlin.Unit;

/**
 * Pushes one print-source Boolean into liveData, chosen by kind. The call's argument is never
 * read.
 */
public final class NfcPrintSourceHandler implements Function1 {

    public final MediatorLiveData liveData;

    public final NfcPrintPreviewViewModel viewModel;

    public final int kind;

    /**
     * Kind is fixed at construction, so one instance always reports the same check.
     */
    public NfcPrintSourceHandler(MediatorLiveData liveData, NfcPrintPreviewViewModel nfcPrintPreviewViewModel, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.viewModel = nfcPrintPreviewViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 4, 8 and 12 all send canAddPhotos, and 16 to 18 all send canPrintDocumentPages.
        // Any kind outside 0 to 18 sends canPrintWithScaling, the same as kind 14.
        switch(this.kind) {
            case 0:
                Boolean canPrintSelectedUris = this.viewModel.canPrintSelectedUris();
                this.liveData.setValue(canPrintSelectedUris);
                return Unit.INSTANCE;
            case 1:
                Boolean isOnlinePrintable = this.viewModel.isOnlinePrintable();
                this.liveData.setValue(isOnlinePrintable);
                return Unit.INSTANCE;
            case 2:
                Boolean isOnlinePrintable1 = this.viewModel.isOnlinePrintable();
                this.liveData.setValue(isOnlinePrintable1);
                return Unit.INSTANCE;
            case 3:
                Boolean hasPhotoSelection = this.viewModel.hasPhotoSelection();
                this.liveData.setValue(hasPhotoSelection);
                return Unit.INSTANCE;
            case 4:
                Boolean canAddPhotos = this.viewModel.canAddPhotos();
                this.liveData.setValue(canAddPhotos);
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
                Boolean isAbortable = this.viewModel.isAbortable();
                this.liveData.setValue(isAbortable);
                return Unit.INSTANCE;
            case 8:
                Boolean canAddPhotos1 = this.viewModel.canAddPhotos();
                this.liveData.setValue(canAddPhotos1);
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
                // True only when the source type is exactly PHOTO, so a null source type gives
                // false.
                Boolean bool = this.viewModel.sourceType.getValue() == PrintSourceType.PHOTO;
                this.liveData.setValue(bool);
                return Unit.INSTANCE;
            case 12:
                Boolean canAddPhotos2 = this.viewModel.canAddPhotos();
                this.liveData.setValue(canAddPhotos2);
                return Unit.INSTANCE;
            case 13:
                Boolean canPrintPhotosFromDevice = this.viewModel.canPrintPhotosFromDevice();
                this.liveData.setValue(canPrintPhotosFromDevice);
                return Unit.INSTANCE;
            case 14:
                Boolean canPrintWithScaling = this.viewModel.canPrintWithScaling();
                this.liveData.setValue(canPrintWithScaling);
                return Unit.INSTANCE;
            case 15:
                Boolean canPrintPhotos = this.viewModel.canPrintPhotos();
                this.liveData.setValue(canPrintPhotos);
                return Unit.INSTANCE;
            case 16:
                Boolean canPrintDocumentPages = this.viewModel.canPrintDocumentPages();
                this.liveData.setValue(canPrintDocumentPages);
                return Unit.INSTANCE;
            case 17:
                Boolean canPrintDocumentPages1 = this.viewModel.canPrintDocumentPages();
                this.liveData.setValue(canPrintDocumentPages1);
                return Unit.INSTANCE;
            case 18:
                Boolean canPrintDocumentPages2 = this.viewModel.canPrintDocumentPages();
                this.liveData.setValue(canPrintDocumentPages2);
                return Unit.INSTANCE;
            default:
                Boolean canPrintWithScaling1 = this.viewModel.canPrintWithScaling();
                this.liveData.setValue(canPrintWithScaling1);
                return Unit.INSTANCE;
        }
    }
}
