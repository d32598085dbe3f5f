/*
 * Maps a fixed integer id to one PrintPreviewViewModel check and writes the result into a
 * MediatorLiveData each time it is invoked, so one class can act as the change callback for many
 * derived values. The id, target and view model are set in the constructor, and invoke reads only
 * the view model's current state. Most ids forward to a view model method, several sharing one,
 * while id 12 builds its value here from sourceType. Because LiveData.setValue is used, invoke has
 * to run on the main thread.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galbeza.bloomsdk.print.PrintSourceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each call recomputes the PrintPreviewViewModel check chosen by caseId and passes it to target.
 * The call's argument is never read, so the result depends only on the view model.
 */
public final class PrintPreviewStateSetter implements Function1 {
    // Selects which state of the view model is recomputed.
    public final int caseId;
    /**
     * Written by each invoke through setValue; its current value is never read here.
     */
    public final MediatorLiveData target;
    /**
     * Every branch reads from this view model, and id 12 reads its sourceType LiveData directly.
     */
    public final PrintPreviewViewModel viewModel;

    /**
     * The LiveData comes first and the id last, the reverse of the field order.
     */
    public PrintPreviewStateSetter(MediatorLiveData liveData, PrintPreviewViewModel printPreviewViewModel, int caseId) {
        this.caseId = caseId;
        this.target = liveData;
        this.viewModel = printPreviewViewModel;
    }

    /**
     * Implements the raw Function1, so the argument and the result are typed as Object.
     */
    @Override
    public final Object invoke(Object obj) {
        // Final, so one instance always takes the same branch.
        int id = this.caseId;
        // Ids: 0 matrix scale; 1–2 slide scale; 3 printable; 4–5 not busy; 6 selection; 7 and 23
        // document; 8–9 preview; 10–11 printing; 12 source type; 13–15 photo or copy; 16, 17 and
        // 19 photo pages; 18 has photos; 20–22 photo.
        switch (id) {
            case 0:
                Boolean bool = this.viewModel.canMatrixScale();
                target.setValue(bool);
                break;
            case 1:
                // Ids 1 and 2 share canSlideScale, so their targets always match.
                Boolean bool2 = this.viewModel.canSlideScale();
                target.setValue(bool2);
                break;
            case 2:
                Boolean bool3 = this.viewModel.canSlideScale();
                target.setValue(bool3);
                break;
            case 3:
                Boolean bool4 = this.viewModel.isPrintable();
                target.setValue(bool4);
                break;
            case 4:
                // Ids 4 and 5 share isNotBusy; targets built with either receive equal values.
                Boolean bool5 = this.viewModel.isNotBusy();
                target.setValue(bool5);
                break;
            case 5:
                Boolean bool6 = this.viewModel.isNotBusy();
                target.setValue(bool6);
                break;
            case 6:
                Boolean bool7 = this.viewModel.canPrintSelection();
                target.setValue(bool7);
                break;
            case 7:
                Boolean bool8 = this.viewModel.canPrintDocument();
                target.setValue(bool8);
                break;
            case 8:
                Boolean bool9 = this.viewModel.isPreviewAvailable();
                target.setValue(bool9);
                break;
            case 9:
                Boolean bool10 = this.viewModel.isPreviewAvailable();
                target.setValue(bool10);
                break;
            case 10:
                Boolean bool11 = this.viewModel.isPrinting();
                target.setValue(bool11);
                break;
            case 11:
                Boolean bool12 = this.viewModel.isPrinting();
                target.setValue(bool12);
                break;
            // True only when sourceType.getValue() yields PHOTO or COPY; any other value, including null,
            // gives false.
            case 12:
                // These locals are only aliases of the fields; they copy no state.
                MediatorLiveData liveData = target;
                LiveData sourceTypeLive = this.viewModel.sourceType;
                // Because || short-circuits, getValue is called a second time only when the first
                // result was not PHOTO. Example: COPY fails the first test and passes the second,
                // giving true. Boolean.valueOf never returns null, so this branch always passes a
                // non-null Boolean to target.
                liveData.setValue(Boolean.valueOf(
                        sourceTypeLive.getValue() == PrintSourceType.PHOTO ||
                                sourceTypeLive.getValue() == PrintSourceType.COPY));
                break;
            case 13:
                // Ids 13 to 15 share canPrintPhotoOrCopy.
                Boolean bool13 = this.viewModel.canPrintPhotoOrCopy();
                target.setValue(bool13);
                break;
            case 14:
                Boolean bool14 = this.viewModel.canPrintPhotoOrCopy();
                target.setValue(bool14);
                break;
            case 15:
                Boolean bool15 = this.viewModel.canPrintPhotoOrCopy();
                target.setValue(bool15);
                break;
            case 16:
                Boolean bool16 = this.viewModel.canPrintPhotoPages();
                target.setValue(bool16);
                break;
            case 17:
                Boolean bool17 = this.viewModel.canPrintPhotoPages();
                target.setValue(bool17);
                break;
            case 18:
                // Id 18 sits between the photo-page ids 17 and 19, so the ids for
                // canPrintPhotoPages are not contiguous.
                Boolean bool18 = this.viewModel.hasPhotos();
                target.setValue(bool18);
                break;
            case 19:
                Boolean bool19 = this.viewModel.canPrintPhotoPages();
                target.setValue(bool19);
                break;
            case 20:
                // Ids 20, 21 and 22 share canPrintPhoto.
                Boolean bool20 = this.viewModel.canPrintPhoto();
                target.setValue(bool20);
                break;
            case 21:
                Boolean bool21 = this.viewModel.canPrintPhoto();
                target.setValue(bool21);
                break;
            case 22:
                Boolean bool22 = this.viewModel.canPrintPhoto();
                target.setValue(bool22);
                break;
            case 23:
                // Same check as id 7, so either id gives target the same value.
                Boolean bool23 = this.viewModel.canPrintDocument();
                target.setValue(bool23);
                break;
            // Ids beyond 23 fall back to canMatrixScale, the same as id 0.
            default:
                Boolean bool24 = this.viewModel.canMatrixScale();
                target.setValue(bool24);
                break;
        }
        // Returns Unit to meet the Kotlin Function1 contract.
        return Unit.INSTANCE;
    }
}
