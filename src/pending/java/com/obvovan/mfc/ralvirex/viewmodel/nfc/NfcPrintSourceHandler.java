/*
 * Forwards one print-source check from NfcPrintPreviewViewModel into a MediatorLiveData each time
 * it is invoked, as a Kotlin Function1 callback. The constructor fixes the target, the view model
 * and a kind number. Invoke then switches on the kind, calls the matching view model check at that
 * moment and stores the result with setValue. Nothing is cached between calls, so each invoke
 * reflects the view model's current state. Kind numbers here do not match those of the sibling
 * preview and scaling handlers, so a kind must be chosen for this class.
 */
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

    /**
     * Target whose value is replaced on every invoke; LiveData.setValue must be called on the main
     * thread, so invoke must run there.
     */
    public final MediatorLiveData liveData;

    /**
     * Read afresh on each invoke; every check sent comes from this view model.
     */
    public final NfcPrintPreviewViewModel viewModel;

    /**
     * Only 0 to 18 have their own case; a wrong value raises no error and silently falls to the
     * default check.
     */
    public final int kind;

    /**
     * Kind is fixed at construction, so one instance always reports the same check.
     */
    public NfcPrintSourceHandler(MediatorLiveData liveData, NfcPrintPreviewViewModel nfcPrintPreviewViewModel, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.viewModel = nfcPrintPreviewViewModel;
    }

    /**
     * Every path returns Unit.INSTANCE so Kotlin callers see a Unit result.
     */
    @Override
    public final Object invoke(Object obj) {
        // Kinds 4, 8 and 12 all send canAddPhotos, and 16 to 18 all send canPrintDocumentPages.
        // Any kind outside 0 to 18 sends canPrintWithScaling, the same as kind 14.
        switch(this.kind) {
            case 0:
                this.liveData.setValue(this.viewModel.canPrintSelectedUris());
                return Unit.INSTANCE;
            // Kinds 1 and 2 both send isOnlinePrintable.
            case 1:
                this.liveData.setValue(this.viewModel.isOnlinePrintable());
                return Unit.INSTANCE;
            case 2:
                this.liveData.setValue(this.viewModel.isOnlinePrintable());
                return Unit.INSTANCE;
            case 3:
                this.liveData.setValue(this.viewModel.hasPhotoSelection());
                return Unit.INSTANCE;
            case 4:
                this.liveData.setValue(this.viewModel.canAddPhotos());
                return Unit.INSTANCE;
            // Kinds 5 and 6 both send canPrintPreviewPages.
            case 5:
                this.liveData.setValue(this.viewModel.canPrintPreviewPages());
                return Unit.INSTANCE;
            case 6:
                this.liveData.setValue(this.viewModel.canPrintPreviewPages());
                return Unit.INSTANCE;
            case 7:
                this.liveData.setValue(this.viewModel.isAbortable());
                return Unit.INSTANCE;
            case 8:
                this.liveData.setValue(this.viewModel.canAddPhotos());
                return Unit.INSTANCE;
            // Kinds 9 and 10 both send canPrintPhotosNow.
            case 9:
                this.liveData.setValue(this.viewModel.canPrintPhotosNow());
                return Unit.INSTANCE;
            case 10:
                this.liveData.setValue(this.viewModel.canPrintPhotosNow());
                return Unit.INSTANCE;
            case 11:
                // True only when the source type is exactly PHOTO, so a null source type gives
                // false.
                Boolean bool = this.viewModel.sourceType.getValue() == PrintSourceType.PHOTO;
                // The comparison is boxed to a Boolean before setValue replaces the previous
                // value.
                this.liveData.setValue(bool);
                return Unit.INSTANCE;
            case 12:
                this.liveData.setValue(this.viewModel.canAddPhotos());
                return Unit.INSTANCE;
            case 13:
                this.liveData.setValue(this.viewModel.canPrintPhotosFromDevice());
                return Unit.INSTANCE;
            case 14:
                this.liveData.setValue(this.viewModel.canPrintWithScaling());
                return Unit.INSTANCE;
            case 15:
                this.liveData.setValue(this.viewModel.canPrintPhotos());
                return Unit.INSTANCE;
            case 16:
                this.liveData.setValue(this.viewModel.canPrintDocumentPages());
                return Unit.INSTANCE;
            case 17:
                this.liveData.setValue(this.viewModel.canPrintDocumentPages());
                return Unit.INSTANCE;
            case 18:
                this.liveData.setValue(this.viewModel.canPrintDocumentPages());
                return Unit.INSTANCE;
            default:
                this.liveData.setValue(this.viewModel.canPrintWithScaling());
                return Unit.INSTANCE;
        }
    }
}
