package com.obvovan.mfc.ralvirex.viewmodel.remote;

import G4.l_2;

import androidx.lifecycle.t_2;

import t4.e_2;

/**
 * Kind 0 republishes validateProgress2(), and every other kind republishes validateFirmUpdate().
 * The delivered value is only cast, so its type must match the kind.
 */
public final class PrepareStateObserver implements l_2 {
    public final int kind;
    public final t_2 output;
    public final ServicePrepareViewModel viewModel;

    public PrepareStateObserver(t_2 output, ServicePrepareViewModel servicePrepareViewModel, int kind) {
        this.kind = kind;
        this.output = output;
        this.viewModel = servicePrepareViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The value itself is ignored, and the output is recomputed from view-model state.
                Boolean it = (Boolean) obj;
                Boolean bool = this.viewModel.validateProgress2();
                this.output.j(bool);
                break;
            default:
                SpecialFirmUpdatableViewModel.FirmwareUpdateStep it2 = (SpecialFirmUpdatableViewModel.FirmwareUpdateStep) obj;
                Boolean bool2 = this.viewModel.validateFirmUpdate();
                this.output.j(bool2);
                break;
        }
        return e_2.a;
    }
}
