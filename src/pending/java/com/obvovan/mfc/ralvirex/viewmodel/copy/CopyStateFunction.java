/*
 * Computes one boolean from a CopyViewModel and writes it into a MediatorLiveData, with the
 * formula picked by the kind number fixed at construction. invoke ignores its argument and rereads
 * the view model's current copyState and error values, or one of its predicate methods, on every
 * call. Each call therefore refreshes the output from whatever those inputs hold at that moment.
 */
package com.obvovan.mfc.ralvirex.viewmodel.copy;

import androidx.lifecycle.MediatorLiveData;

import com.galbeza.bloomsdk.copy.job.CopyState;

import functions.OneArgFunction;
import results.VoidResult;

final public class CopyStateFunction implements OneArgFunction {

    public final MediatorLiveData liveData;
    public final CopyViewModel viewModel;
    /**
     * Selects the formula: 0 to 6 pick the matching case, and any other value, negative or above
     * 6, falls to the default isReadyToCopy branch.
     */
    public final int kind;

    public CopyStateFunction(MediatorLiveData liveData, CopyViewModel viewModel, int kind) {
        this.liveData = liveData;
        this.viewModel = viewModel;
        this.kind = kind;
    }


    @Override
    final public Object invoke(Object obj) {
        switch (kind) {
            case 0:
                CopyState state = viewModel.copyState.getValue();
                boolean readyWithError = false;
                // A null copyState gives false without reading error; otherwise the result is true
                // only when the state is READY and an error is set.
                if (state != null) {
                    Object error = viewModel.error.getValue();
                    readyWithError = state == CopyState.READY && error != null;
                }
                Boolean value = readyWithError;
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            case 1:
                // A null copyState with no error gives true, since null differs from both pause
                // states.
                value = viewModel.copyState.getValue() != com.galbeza.bloomsdk.copy.job.CopyState.PAUSE_NEXT_PAGE && viewModel.copyState.getValue() != com.galbeza.bloomsdk.copy.job.CopyState.PAUSE_ERROR && viewModel.error.getValue() == null;
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            case 2:
                // && binds tighter than ||, so this is true for PAUSE_ERROR, or for any state
                // other than PAUSE_NEXT_PAGE with an error set; PAUSE_NEXT_PAGE with an error
                // gives false.
                value = viewModel.copyState.getValue() == com.galbeza.bloomsdk.copy.job.CopyState.PAUSE_ERROR || viewModel.copyState.getValue() != com.galbeza.bloomsdk.copy.job.CopyState.PAUSE_NEXT_PAGE && viewModel.error.getValue() != null;
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            case 3:
                value = viewModel.isCancelable();
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            case 4:
                value = viewModel.canStart();
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            case 5:
                value = viewModel.isBusy();
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            case 6:
                value = viewModel.canResumeNextPageNo();
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            default:
                value = viewModel.isReadyToCopy();
                liveData.setValue(value);
                return VoidResult.INSTANCE;
        }
    }
}
