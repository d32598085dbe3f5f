package com.obvovan.mfc.ralvirex.viewmodel.remote;

import G4.l_2;

import androidx.lifecycle.s_2;
import androidx.lifecycle.t_2;

import com.obvovan.mfc.ralvirex.model.remote.RemoteInitState;
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase;

import errors.ErrorDialogInfo;

import t4.e_2;

/**
 * Kinds 0 and 1 derive flags from the init state, and kind 2 the register step. Any other kind
 * yields the OFP step from an ErrorDialogInfo.
 */
public final class SetupFlagObserver implements l_2 {
    public final int kind;
    public final t_2 output;
    public final ServiceSetupViewModel viewModel;

    public SetupFlagObserver(t_2 output, ServiceSetupViewModel serviceSetupViewModel, int kind) {
        this.kind = kind;
        this.output = output;
        this.viewModel = serviceSetupViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        t_2 output = this.output;
        ServiceSetupViewModel serviceSetupViewModel = this.viewModel;
        switch (kind) {
            case 0:
                RemoteInitState it = (RemoteInitState) obj;
                s_2 liveData = serviceSetupViewModel.initStateLiveData;
                // True only during UNINITIALIZED or CHECKING_LINK_STATE. A null state gives false.
                output.j(Boolean.valueOf(liveData.d() == RemoteInitState.UNINITIALIZED || liveData.d() == RemoteInitState.CHECKING_LINK_STATE));
                break;
            case 1:
                RemoteInitState it2 = (RemoteInitState) obj;
                // The phase is read only once init has COMPLETED, because && short-circuits.
                output.j(Boolean.valueOf(serviceSetupViewModel.initStateLiveData.d() == RemoteInitState.COMPLETED && serviceSetupViewModel.setupServiceStore.getCurrent().getPhase() == SetupServicePhase.OFP));
                break;
            case 2:
                RemoteInitState it3 = (RemoteInitState) obj;
                output.j(serviceSetupViewModel.getRegisterStepState());
                break;
            default:
                ErrorDialogInfo errorDialogInfo = (ErrorDialogInfo) obj;
                output.j(serviceSetupViewModel.getOfpStepState());
                break;
        }
        return e_2.a;
    }
}
