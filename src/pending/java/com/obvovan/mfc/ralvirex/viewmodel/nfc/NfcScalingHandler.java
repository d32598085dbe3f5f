package com.obvovan.mfc.ralvirex.viewmodel.nfc;

import G4.l_2;

import androidx.lifecycle.t_2;

import com.galbeza.bloomsdk.print.PrintSourceType;

import t4.e_2;

/**
 * Pushes one scaling- or print-related Boolean into liveData, chosen by kind. The call's argument
 * is never read.
 */
public final class NfcScalingHandler implements l_2 {

    public final t_2 liveData;

    public final NfcPrintPreviewViewModel viewModel;

    public final int kind;

    /**
     * Kind is fixed at construction, so one instance always reports the same check.
     */
    public NfcScalingHandler(t_2 liveData, NfcPrintPreviewViewModel nfcPrintPreviewViewModel, int kind) {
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
                this.liveData.j(canChangeScaling);
                return e_2.a;
            case 1:
                Boolean canChangeScaling1 = this.viewModel.canChangeScaling();
                this.liveData.j(canChangeScaling1);
                return e_2.a;
            case 2:
                Boolean isOnlinePrintable = this.viewModel.isOnlinePrintable();
                this.liveData.j(isOnlinePrintable);
                return e_2.a;
            case 3:
                Boolean canPrintOriginalPages = this.viewModel.canPrintOriginalPages();
                this.liveData.j(canPrintOriginalPages);
                return e_2.a;
            case 4:
                Boolean canPrintOriginalPages1 = this.viewModel.canPrintOriginalPages();
                this.liveData.j(canPrintOriginalPages1);
                return e_2.a;
            case 5:
                Boolean canPrintPreviewPages = this.viewModel.canPrintPreviewPages();
                this.liveData.j(canPrintPreviewPages);
                return e_2.a;
            case 6:
                Boolean canPrintPreviewPages1 = this.viewModel.canPrintPreviewPages();
                this.liveData.j(canPrintPreviewPages1);
                return e_2.a;
            case 7:
                Boolean hasPhotoSelection = this.viewModel.hasPhotoSelection();
                this.liveData.j(hasPhotoSelection);
                return e_2.a;
            case 8:
                // True only when the source type is exactly PHOTO, so a null source type gives
                // false.
                Boolean bool = this.viewModel.sourceType.d() == PrintSourceType.PHOTO;
                this.liveData.j(bool);
                return e_2.a;
            case 9:
                Boolean canPrintPhotosNow = this.viewModel.canPrintPhotosNow();
                this.liveData.j(canPrintPhotosNow);
                return e_2.a;
            case 10:
                Boolean canPrintPhotosNow1 = this.viewModel.canPrintPhotosNow();
                this.liveData.j(canPrintPhotosNow1);
                return e_2.a;
            case 11:
                Boolean canPrintPhotosNow2 = this.viewModel.canPrintPhotosNow();
                this.liveData.j(canPrintPhotosNow2);
                return e_2.a;
            case 12:
                Boolean canPrintPhotosFromDevice = this.viewModel.canPrintPhotosFromDevice();
                this.liveData.j(canPrintPhotosFromDevice);
                return e_2.a;
            case 13:
                Boolean canPrintPhotosFromDevice1 = this.viewModel.canPrintPhotosFromDevice();
                this.liveData.j(canPrintPhotosFromDevice1);
                return e_2.a;
            case 14:
                Boolean canPrintPhotosFromDevice2 = this.viewModel.canPrintPhotosFromDevice();
                this.liveData.j(canPrintPhotosFromDevice2);
                return e_2.a;
            case 15:
                Boolean canPrintPhotos = this.viewModel.canPrintPhotos();
                this.liveData.j(canPrintPhotos);
                return e_2.a;
            case 16:
                Boolean canPrintPhotos1 = this.viewModel.canPrintPhotos();
                this.liveData.j(canPrintPhotos1);
                return e_2.a;
            case 17:
                Boolean canPrintPhotos2 = this.viewModel.canPrintPhotos();
                this.liveData.j(canPrintPhotos2);
                return e_2.a;
            case 18:
                Boolean canPrintWithScaling = this.viewModel.canPrintWithScaling();
                this.liveData.j(canPrintWithScaling);
                return e_2.a;
            case 19:
                Boolean canPrintWithScaling1 = this.viewModel.canPrintWithScaling();
                this.liveData.j(canPrintWithScaling1);
                return e_2.a;
            default:
                Boolean canChangeScaling2 = this.viewModel.canChangeScaling();
                this.liveData.j(canChangeScaling2);
                return e_2.a;
        }
    }
}
