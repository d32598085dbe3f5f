/*
 * Callback that ignores its argument and writes one freshly computed value of
 * NfcPrintPreviewViewModel into the given MediatorLiveData with setValue. The kind chosen at
 * construction picks the value: most kinds copy a check method of the view model, several kinds
 * share the same method, and kind 8 derives a loading percentage from previewImages.
 */
package com.obvovan.mfc.ralvirex.viewmodel.nfc;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;

import java.util.List;

import kotlin.Unit;

public final class NfcPreviewHandler implements Function1 {

    public final MediatorLiveData liveData;

    public final NfcPrintPreviewViewModel viewModel;

    /**
     * Kinds 0 to 19 are distinct cases. Kinds 3 to 5 share canPrintOriginalPages, 9 and 10 share
     * canPrintPhotosNow, 12 to 14 share canPrintPhotosFromDevice, and 15 to 17 share
     * canPrintPhotos.
     */
    public final int kind;

    public NfcPreviewHandler(MediatorLiveData liveData, NfcPrintPreviewViewModel nfcPrintPreviewViewModel, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.viewModel = nfcPrintPreviewViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.kind) {
            case 0:
                // setValue updates observers immediately and must run on the main thread.
                this.liveData.setValue(this.viewModel.canPrintSelectedUris());
                return Unit.INSTANCE;
            case 1:
                this.liveData.setValue(this.viewModel.canChangeScaling());
                return Unit.INSTANCE;
            case 2:
                this.liveData.setValue(this.viewModel.isOnlinePrintable());
                return Unit.INSTANCE;
            case 3:
                this.liveData.setValue(this.viewModel.canPrintOriginalPages());
                return Unit.INSTANCE;
            case 4:
                this.liveData.setValue(this.viewModel.canPrintOriginalPages());
                return Unit.INSTANCE;
            case 5:
                this.liveData.setValue(this.viewModel.canPrintOriginalPages());
                return Unit.INSTANCE;
            case 6:
                this.liveData.setValue(this.viewModel.canPrintPreviewPages());
                return Unit.INSTANCE;
            case 7:
                this.liveData.setValue(this.viewModel.isAbortable());
                return Unit.INSTANCE;
            case 8:
                // The expected total comes from the first image only; the other entries are
                // counted but not read.
                List<PrintImageInfo> images = this.viewModel.previewImages.getValue();
                // Share of loaded images against the expected total, in percent; -1 when it cannot be computed.
                Float progress = images != null && !images.isEmpty() && images.get(0).getTotalCount() != 0
                        ? (float) images.size() / images.get(0).getTotalCount() * 100.0F : -1.0F;
                // Example: 3 loaded images whose first reports a total of 12 gives 3 / 12 * 100 =
                // 25.0. A null or empty list, or a total of 0, gives -1.0 instead of an infinite
                // value.
                this.liveData.setValue(progress);
                return Unit.INSTANCE;
            case 9:
                this.liveData.setValue(this.viewModel.canPrintPhotosNow());
                return Unit.INSTANCE;
            case 10:
                this.liveData.setValue(this.viewModel.canPrintPhotosNow());
                return Unit.INSTANCE;
            case 11:
                this.liveData.setValue(this.viewModel.canPrintWithScaling());
                return Unit.INSTANCE;
            case 12:
                this.liveData.setValue(this.viewModel.canPrintPhotosFromDevice());
                return Unit.INSTANCE;
            case 13:
                this.liveData.setValue(this.viewModel.canPrintPhotosFromDevice());
                return Unit.INSTANCE;
            case 14:
                this.liveData.setValue(this.viewModel.canPrintPhotosFromDevice());
                return Unit.INSTANCE;
            case 15:
                this.liveData.setValue(this.viewModel.canPrintPhotos());
                return Unit.INSTANCE;
            case 16:
                this.liveData.setValue(this.viewModel.canPrintPhotos());
                return Unit.INSTANCE;
            case 17:
                this.liveData.setValue(this.viewModel.canPrintPhotos());
                return Unit.INSTANCE;
            case 18:
                this.liveData.setValue(this.viewModel.canPrintDocumentPages());
                return Unit.INSTANCE;
            case 19:
                this.liveData.setValue(this.viewModel.hasPhotoSelection());
                return Unit.INSTANCE;
            // Any kind outside 0 to 19 falls back to canChangeScaling(), the same value kind 1
            // writes.
            default:
                this.liveData.setValue(this.viewModel.canChangeScaling());
                return Unit.INSTANCE;
        }
    }
}
