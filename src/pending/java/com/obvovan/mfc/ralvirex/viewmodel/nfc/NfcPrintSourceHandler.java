package com.obvovan.mfc.ralvirex.viewmodel.nfc;

import G4.l_2;

import androidx.lifecycle.t_2;

import com.galbeza.bloomsdk.print.PrintSourceType;

import t4.e_2;

/**
 * Pushes one print-source Boolean into liveData, chosen by kind. The call's argument is never
 * read.
 */
public final class NfcPrintSourceHandler implements l_2 {

    public final t_2 liveData;

    public final NfcPrintPreviewViewModel viewModel;

    public final int kind;

    /**
     * Kind is fixed at construction, so one instance always reports the same check.
     */
    public NfcPrintSourceHandler(t_2 liveData, NfcPrintPreviewViewModel nfcPrintPreviewViewModel, int kind) {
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
                this.liveData.j(canPrintSelectedUris);
                return e_2.a;
            case 1:
                Boolean isOnlinePrintable = this.viewModel.isOnlinePrintable();
                this.liveData.j(isOnlinePrintable);
                return e_2.a;
            case 2:
                Boolean isOnlinePrintable1 = this.viewModel.isOnlinePrintable();
                this.liveData.j(isOnlinePrintable1);
                return e_2.a;
            case 3:
                Boolean hasPhotoSelection = this.viewModel.hasPhotoSelection();
                this.liveData.j(hasPhotoSelection);
                return e_2.a;
            case 4:
                Boolean canAddPhotos = this.viewModel.canAddPhotos();
                this.liveData.j(canAddPhotos);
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
                Boolean isAbortable = this.viewModel.isAbortable();
                this.liveData.j(isAbortable);
                return e_2.a;
            case 8:
                Boolean canAddPhotos1 = this.viewModel.canAddPhotos();
                this.liveData.j(canAddPhotos1);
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
                // True only when the source type is exactly PHOTO, so a null source type gives
                // false.
                Boolean bool = this.viewModel.sourceType.d() == PrintSourceType.PHOTO;
                this.liveData.j(bool);
                return e_2.a;
            case 12:
                Boolean canAddPhotos2 = this.viewModel.canAddPhotos();
                this.liveData.j(canAddPhotos2);
                return e_2.a;
            case 13:
                Boolean canPrintPhotosFromDevice = this.viewModel.canPrintPhotosFromDevice();
                this.liveData.j(canPrintPhotosFromDevice);
                return e_2.a;
            case 14:
                Boolean canPrintWithScaling = this.viewModel.canPrintWithScaling();
                this.liveData.j(canPrintWithScaling);
                return e_2.a;
            case 15:
                Boolean canPrintPhotos = this.viewModel.canPrintPhotos();
                this.liveData.j(canPrintPhotos);
                return e_2.a;
            case 16:
                Boolean canPrintDocumentPages = this.viewModel.canPrintDocumentPages();
                this.liveData.j(canPrintDocumentPages);
                return e_2.a;
            case 17:
                Boolean canPrintDocumentPages1 = this.viewModel.canPrintDocumentPages();
                this.liveData.j(canPrintDocumentPages1);
                return e_2.a;
            case 18:
                Boolean canPrintDocumentPages2 = this.viewModel.canPrintDocumentPages();
                this.liveData.j(canPrintDocumentPages2);
                return e_2.a;
            default:
                Boolean canPrintWithScaling1 = this.viewModel.canPrintWithScaling();
                this.liveData.j(canPrintWithScaling1);
                return e_2.a;
        }
    }
}
