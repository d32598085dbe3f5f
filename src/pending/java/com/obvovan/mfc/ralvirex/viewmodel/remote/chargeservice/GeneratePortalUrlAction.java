package com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice;

import G4.a_2;

import kotlinx.coroutines.i;

import t4.e_2;

/**
 * Each call hands a new generatePortalUrl$1 for the view model to i.c and returns e_2.a, never a
 * URL.
 */
public final class GeneratePortalUrlAction implements a_2 {
    public final PrideLiaServiceViewModel viewModel;

    public GeneratePortalUrlAction(PrideLiaServiceViewModel prideLiaServiceViewModel) {
        this.viewModel = prideLiaServiceViewModel;
    }

    @Override
    public final Object invoke() {
        PrideLiaServiceViewModel prideLiaServiceViewModel = this.viewModel;
        i.c(prideLiaServiceViewModel, null, null, new PrideLiaServiceViewModel$generatePortalUrl$1(prideLiaServiceViewModel, null), 3);
        return e_2.a;
    }
}
