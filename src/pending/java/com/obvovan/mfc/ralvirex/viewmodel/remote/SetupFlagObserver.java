/*
 * Derives values for a MediatorLiveData from ServiceSetupViewModel state each time a source emits,
 * with kind picking the rule. Kinds 0 to 2 expect RemoteInitState sources and any other kind an
 * ErrorDialogInfo, but each case reads the view model's current state rather than the emitted
 * value.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState;
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase;

import errors.ErrorDialogInfo;

import kotlin.Unit;

public final class SetupFlagObserver implements Function1 {
    public final int kind;
    public final MediatorLiveData output;
    public final ServiceSetupViewModel viewModel;

    public SetupFlagObserver(MediatorLiveData output, ServiceSetupViewModel serviceSetupViewModel, int kind) {
        this.kind = kind;
        this.output = output;
        this.viewModel = serviceSetupViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        MediatorLiveData output = this.output;
        ServiceSetupViewModel serviceSetupViewModel = this.viewModel;
        switch (kind) {
            case 0:
                RemoteInitState it = (RemoteInitState) obj;
                LiveData liveData = serviceSetupViewModel.initStateLiveData;
                // True only for UNINITIALIZED or CHECKING_LINK_STATE; a null state gives false.
                output.setValue(Boolean.valueOf(liveData.getValue() == RemoteInitState.UNINITIALIZED || liveData.getValue() == RemoteInitState.CHECKING_LINK_STATE));
                break;
            case 1:
                RemoteInitState it2 = (RemoteInitState) obj;
                // The && short-circuits, so setupServiceStore is read only once the state is
                // COMPLETED, and the result is true only if the phase is then OFP.
                output.setValue(Boolean.valueOf(serviceSetupViewModel.initStateLiveData.getValue() == RemoteInitState.COMPLETED && serviceSetupViewModel.setupServiceStore.getCurrent().getPhase() == SetupServicePhase.OFP));
                break;
            case 2:
                RemoteInitState it3 = (RemoteInitState) obj;
                output.setValue(serviceSetupViewModel.getRegisterStepState());
                break;
            default:
                ErrorDialogInfo errorDialogInfo = (ErrorDialogInfo) obj;
                // The emitted error info is unused; the OFP step state is recomputed from the view
                // model.
                output.setValue(serviceSetupViewModel.getOfpStepState());
                break;
        }
        return Unit.INSTANCE;
    }
}
