/*
 * Callback that recomputes one derived value of PrintPreviewViewModel and writes it into the
 * target MediatorLiveData, with the caseId fixed at construction choosing which. Most cases
 * publish a Boolean from a view-model predicate. Case 11 publishes a Float load percentage, and
 * case 15 compares the source type with PHOTO. Several ids share one predicate, and ids the switch
 * does not list fall back to canMatrixScale. The argument is ignored, and every call returns Unit.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print;

import androidx.lifecycle.MediatorLiveData;

import com.galbeza.bloomsdk.print.PrintSourceType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrintPreviewListStateSetter implements Function1 {
    // Selects which state of the view model is recomputed.
    public final int caseId;
    /**
     * Holds a Boolean or, for case 11, a Float, so an observer must expect the type that matches
     * its case.
     */
    public final MediatorLiveData target;
    public final PrintPreviewViewModel viewModel;

    public PrintPreviewListStateSetter(MediatorLiveData liveData, PrintPreviewViewModel printPreviewViewModel, int caseId) {
        this.caseId = caseId;
        this.target = liveData;
        this.viewModel = printPreviewViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.caseId;
        // The incoming value is never read; each case queries the view model again.
        switch (id) {
            // Cases 0 and 1 both publish canSlideScale.
            case 0:
                Boolean bool = this.viewModel.canSlideScale();
                target.setValue(bool);
                break;
            case 1:
                Boolean bool2 = this.viewModel.canSlideScale();
                target.setValue(bool2);
                break;
            // Cases 2 and 3 publish isPrintable, and case 4 publishes isNotBusy.
            case 2:
                Boolean bool3 = this.viewModel.isPrintable();
                target.setValue(bool3);
                break;
            case 3:
                Boolean bool4 = this.viewModel.isPrintable();
                target.setValue(bool4);
                break;
            case 4:
                Boolean bool5 = this.viewModel.isNotBusy();
                target.setValue(bool5);
                break;
            // Cases 5 and 6 publish canPrintSelection, 7 through 9 isPreviewAvailable, and 10
            // hasPhotos.
            case 5:
                Boolean bool6 = this.viewModel.canPrintSelection();
                target.setValue(bool6);
                break;
            case 6:
                Boolean bool7 = this.viewModel.canPrintSelection();
                target.setValue(bool7);
                break;
            case 7:
                Boolean bool8 = this.viewModel.isPreviewAvailable();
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
                Boolean bool11 = this.viewModel.hasPhotos();
                target.setValue(bool11);
                break;
            case 11:
                // Loading progress in percent, or -1 when unknown.
                List<PrintImageInfo> images = this.viewModel.previewImages.getValue();
                // Float division keeps the fraction: 3 images with a total of 12 give 3 / 12 × 100
                // = 25.0, where int division would give 0. A null or empty list, or a first image
                // whose total is 0, yields -1, so there is no division by zero. The first image's
                // total is used for the whole set.
                target.setValue(images != null &&
                        !images.isEmpty() &&
                        images.get(0).getTotal() != 0 ?
                        (float) images.size() / (float) images.get(0).getTotal() * 100.f :
                        -1.0f);
                break;
            // Cases 12 to 14 publish canPrintPhotoOrCopy.
            case 12:
                Boolean bool12 = this.viewModel.canPrintPhotoOrCopy();
                target.setValue(bool12);
                break;
            case 13:
                Boolean bool13 = this.viewModel.canPrintPhotoOrCopy();
                target.setValue(bool13);
                break;
            case 14:
                Boolean bool14 = this.viewModel.canPrintPhotoOrCopy();
                target.setValue(bool14);
                break;
            case 15:
                // Compares enum references; if the source type is null, the result is false.
                target.setValue(this.viewModel.sourceType.getValue() == PrintSourceType.PHOTO);
                break;
            // Cases 16 to 18 publish canPrintPhotoPages, 19 and 20 canPrintPhoto, 21
            // canMatrixScale, and 22 hasNoPhotos.
            case 16:
                Boolean bool15 = this.viewModel.canPrintPhotoPages();
                target.setValue(bool15);
                break;
            case 17:
                Boolean bool16 = this.viewModel.canPrintPhotoPages();
                target.setValue(bool16);
                break;
            case 18:
                Boolean bool17 = this.viewModel.canPrintPhotoPages();
                target.setValue(bool17);
                break;
            case 19:
                Boolean bool18 = this.viewModel.canPrintPhoto();
                target.setValue(bool18);
                break;
            case 20:
                Boolean bool19 = this.viewModel.canPrintPhoto();
                target.setValue(bool19);
                break;
            case 21:
                Boolean bool20 = this.viewModel.canMatrixScale();
                target.setValue(bool20);
                break;
            case 22:
                Boolean bool21 = this.viewModel.hasNoPhotos();
                target.setValue(bool21);
                break;
            // Any id outside 0 to 22, including negatives, publishes canMatrixScale, the same as
            // case 21.
            default:
                Boolean bool22 = this.viewModel.canMatrixScale();
                target.setValue(bool22);
                break;
        }
        return Unit.INSTANCE;
    }
}
