/*
 * Recomputes one boolean about the copy job from the shared CopyViewModel and writes it into a
 * MediatorLiveData each time invoke runs, ignoring its argument. The kind fixed at construction
 * picks which state test or view-model query feeds the mediator, so one class can back several
 * derived flags.
 */
package com.obvovan.mfc.ralvirex.viewmodel.copy;

import androidx.lifecycle.MediatorLiveData;

import functions.OneArgFunction;
import results.VoidResult;

/**
 * Each kind computes one boolean from the copy view model and passes it to liveData.j. Any kind
 * outside 0 to 6 falls to isReadyToCopy().
 */
final public class CopyResumeFunction implements OneArgFunction {

    public final MediatorLiveData liveData;
    public final CopyViewModel viewModel;
    public final int kind;

    public CopyResumeFunction(MediatorLiveData liveData, CopyViewModel viewModel, int kind) {
        this.liveData = liveData;
        this.viewModel = viewModel;
        this.kind = kind;
    }


    @Override
    public final Object invoke(Object e) {
        // Every branch calls LiveData's setValue, which must run on the main thread, so invoke
        // must run there too.
        switch (kind) {
            case 0:
                // True only while the job is paused at PAUSE_NEXT_PAGE; a null or any other state
                // gives false.
                Boolean value = viewModel.copyState.getValue() == com.galbeza.bloomsdk.copy.job.CopyState.PAUSE_NEXT_PAGE;
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            // The same test as case 2 of CopyStateFunction: PAUSE_ERROR, or an error while not
            // PAUSE_NEXT_PAGE. An error during PAUSE_NEXT_PAGE gives false.
            case 1:
                value = viewModel.copyState.getValue() == com.galbeza.bloomsdk.copy.job.CopyState.PAUSE_ERROR || viewModel.copyState.getValue() != com.galbeza.bloomsdk.copy.job.CopyState.PAUSE_NEXT_PAGE && viewModel.error.getValue() != null;
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            case 2:
                // Cases 2 and 5 push the view model's yes and no next-page resume checks into
                // separate mediators.
                value = viewModel.canResumeNextPageYes();
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            case 3:
                value = viewModel.canStart();
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            case 4:
                value = viewModel.isBusy();
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            case 5:
                value = viewModel.canResumeNextPageNo();
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            case 6:
                value = viewModel.canContinue();
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            default:
                // Kinds such as 7 or -1 reach here and publish isReadyToCopy().
                value = viewModel.isReadyToCopy();
                liveData.setValue(value);
                return VoidResult.INSTANCE;
        }
    }
}
