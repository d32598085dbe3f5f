/*
 * Maps a fixed integer id to one PrintPreviewViewModel check and writes the result into a
 * MediatorLiveData, so one class can act as the change callback for many derived values. The
 * constructor fixes the target, the view model and the id, and each invoke reads the view model's
 * current state rather than its argument before calling setValue on target. Several ids share one
 * check, so targets built with, say, ids 4 and 5 always receive the same value. Because
 * LiveData.setValue must run on the main thread, invoke must too.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each call recomputes the PrintPreviewViewModel check chosen by caseId and passes it to target.
 * The call's argument is never read.
 */
public final class PrintPreviewDeviceStateSetter implements Function1 {
    // Selects which state of the view model is recomputed.
    public final int caseId;
    /**
     * Written once per invoke through setValue; invoke never reads its current value.
     */
    public final MediatorLiveData target;
    /**
     * Source of every check; for id 3, invoke also reaches into its printJobManager and device
     * fields directly.
     */
    public final PrintPreviewViewModel viewModel;

    /**
     * The LiveData comes first and the id last, the reverse of the field order; the differing
     * types keep callers from swapping them.
     */
    public PrintPreviewDeviceStateSetter(MediatorLiveData liveData, PrintPreviewViewModel printPreviewViewModel, int caseId) {
        this.caseId = caseId;
        this.target = liveData;
        this.viewModel = printPreviewViewModel;
    }

    /**
     * Implements the raw Function1, so both the argument and the result are plain Object.
     */
    @Override
    public final Object invoke(Object obj) {
        // The field is final, so a given instance takes the same branch on every call.
        int id = this.caseId;
        // Ids: 0 slide scale; 1 printable; 2 and 22 document; 3 not busy; 4–6 selection; 7 and 11
        // selected files; 8 preview; 9–10 printing; 12 and 14 photo or copy; 13 has photos; 15 and
        // 19 has no photos; 16–17 photo pages; 18, 20 and 21 photo.
        switch (id) {
            case 0:
                Boolean bool = this.viewModel.canSlideScale();
                target.setValue(bool);
                break;
            case 1:
                Boolean bool2 = this.viewModel.isPrintable();
                target.setValue(bool2);
                break;
            case 2:
                Boolean bool3 = this.viewModel.canPrintDocument();
                target.setValue(bool3);
                break;
            case 3:
                // This negates printJobManager.isBusy for whatever device.getValue() yields, asking the
                // job manager directly instead of going through isNotBusy.
                Boolean bool4 = !this.viewModel.printJobManager.isBusy(
                        this.viewModel.device.getValue());
                // The negation yields a primitive boolean that is boxed here, so this branch never
                // passes null to target.
                target.setValue(bool4);
                break;
            case 4:
                Boolean bool5 = this.viewModel.canPrintSelection();
                target.setValue(bool5);
                break;
            case 5:
                Boolean bool6 = this.viewModel.canPrintSelection();
                target.setValue(bool6);
                break;
            case 6:
                // Ids 4, 5 and 6 all land on canPrintSelection, so targets built with any of them
                // hold equal values.
                Boolean bool7 = this.viewModel.canPrintSelection();
                target.setValue(bool7);
                break;
            case 7:
                Boolean bool8 = this.viewModel.hasSelectedFiles();
                target.setValue(bool8);
                break;
            case 8:
                Boolean bool9 = this.viewModel.isPreviewAvailable();
                target.setValue(bool9);
                break;
            case 9:
                Boolean bool10 = this.viewModel.isPrinting();
                target.setValue(bool10);
                break;
            case 10:
                // Shares isPrinting with id 9.
                Boolean bool11 = this.viewModel.isPrinting();
                target.setValue(bool11);
                break;
            case 11:
                // Shares hasSelectedFiles with id 7.
                Boolean bool12 = this.viewModel.hasSelectedFiles();
                target.setValue(bool12);
                break;
            case 12:
                Boolean bool13 = this.viewModel.canPrintPhotoOrCopy();
                target.setValue(bool13);
                break;
            case 13:
                Boolean bool14 = this.viewModel.hasPhotos();
                target.setValue(bool14);
                break;
            case 14:
                Boolean bool15 = this.viewModel.canPrintPhotoOrCopy();
                target.setValue(bool15);
                break;
            case 15:
                Boolean bool16 = this.viewModel.hasNoPhotos();
                target.setValue(bool16);
                break;
            case 16:
                Boolean bool17 = this.viewModel.canPrintPhotoPages();
                target.setValue(bool17);
                break;
            case 17:
                Boolean bool18 = this.viewModel.canPrintPhotoPages();
                target.setValue(bool18);
                break;
            case 18:
                Boolean bool19 = this.viewModel.canPrintPhoto();
                target.setValue(bool19);
                break;
            case 19:
                Boolean bool20 = this.viewModel.hasNoPhotos();
                target.setValue(bool20);
                break;
            case 20:
                Boolean bool21 = this.viewModel.canPrintPhoto();
                target.setValue(bool21);
                break;
            case 21:
                Boolean bool22 = this.viewModel.canPrintPhoto();
                target.setValue(bool22);
                break;
            case 22:
                // Same check as id 2, so either id gives target the same value.
                Boolean bool23 = this.viewModel.canPrintDocument();
                target.setValue(bool23);
                break;
            // Only ids beyond 22 reach canMatrixScale; no listed id reads it.
            default:
                Boolean bool24 = this.viewModel.canMatrixScale();
                target.setValue(bool24);
                break;
        }
        // Returns Unit to meet the Kotlin Function1 contract.
        return Unit.INSTANCE;
    }
}
