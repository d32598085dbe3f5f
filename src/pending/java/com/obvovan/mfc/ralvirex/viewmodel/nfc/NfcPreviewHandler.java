package com.obvovan.mfc.ralvirex.viewmodel.nfc;

import G4.l_2;

import androidx.lifecycle.t_2;

import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;

import java.util.List;

import t4.e_2;

/**
 * Pushes one preview-state value into liveData, chosen by kind. Every kind except 8 sends a
 * Boolean.
 */
public final class NfcPreviewHandler implements l_2 {

    public final t_2 liveData;

    public final NfcPrintPreviewViewModel viewModel;

    public final int kind;

    /**
     * Kind is fixed at construction, so one instance always reports the same check.
     */
    public NfcPreviewHandler(t_2 liveData, NfcPrintPreviewViewModel nfcPrintPreviewViewModel, int kind) {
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
                this.liveData.j(canPrintSelectedUris);
                return e_2.a;
            case 1:
                Boolean canChangeScaling = this.viewModel.canChangeScaling();
                this.liveData.j(canChangeScaling);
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
                Boolean canPrintOriginalPages2 = this.viewModel.canPrintOriginalPages();
                this.liveData.j(canPrintOriginalPages2);
                return e_2.a;
            case 6:
                Boolean canPrintPreviewPages = this.viewModel.canPrintPreviewPages();
                this.liveData.j(canPrintPreviewPages);
                return e_2.a;
            case 7:
                Boolean isAbortable = this.viewModel.isAbortable();
                this.liveData.j(isAbortable);
                return e_2.a;
            // Kind 8 is the only one sending a Float, so its observer must expect a percentage or
            // -1.
            case 8:
                // Only the first image's total count is used. For example, 3 loaded out of a total
                // of 12 gives 25.0, and casting before the division keeps it from truncating to 0.
                List<PrintImageInfo> images = this.viewModel.previewImages.d();
                // Share of loaded images against the expected total, in percent; -1 when it cannot be computed.
                Float progress = images != null && !images.isEmpty() && images.get(0).getTotalCount() != 0
                        ? (float) images.size() / images.get(0).getTotalCount() * 100.0F : -1.0F;
                this.liveData.j(progress);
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
                Boolean canPrintWithScaling = this.viewModel.canPrintWithScaling();
                this.liveData.j(canPrintWithScaling);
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
                Boolean canPrintDocumentPages = this.viewModel.canPrintDocumentPages();
                this.liveData.j(canPrintDocumentPages);
                return e_2.a;
            case 19:
                Boolean hasPhotoSelection = this.viewModel.hasPhotoSelection();
                this.liveData.j(hasPhotoSelection);
                return e_2.a;
            default:
                Boolean canChangeScaling1 = this.viewModel.canChangeScaling();
                this.liveData.j(canChangeScaling1);
                return e_2.a;
        }
    }
}
