package com.obvovan.mfc.ralvirex.viewmodel.device;

import G4.l_2;

import t4.e_2;

/**
 * Callback whose every kind refreshes the view model's loading state and then returns e_2.a.
 */
public final class CompleteSetupAction implements l_2 {
    public final int kind;
    public final CompleteSetupViewModel viewModel;

    public CompleteSetupAction(CompleteSetupViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The kind value doesn't change the outcome: kind 0 and every other kind make the same
        // call.
        switch (this.kind) {
            case 0:
                this.viewModel.updateLoadingState();
                return e_2.a;
            default:
                this.viewModel.updateLoadingState();
                return e_2.a;
        }
    }
}
