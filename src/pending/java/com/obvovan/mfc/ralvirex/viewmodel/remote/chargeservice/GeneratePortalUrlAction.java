package com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.i;

import kotlin.Unit;

/**
 * Each call hands a new generatePortalUrl$1 for the view model to i.c and returns Unit.INSTANCE, never a
 * URL.
 */
public final class GeneratePortalUrlAction implements Function0 {
    public final PrideLiaServiceViewModel viewModel;

    public GeneratePortalUrlAction(PrideLiaServiceViewModel prideLiaServiceViewModel) {
        this.viewModel = prideLiaServiceViewModel;
    }

    @Override
    public final Object invoke() {
        PrideLiaServiceViewModel prideLiaServiceViewModel = this.viewModel;
        i.c(prideLiaServiceViewModel, null, null, new PrideLiaServiceViewModel$generatePortalUrl$1(prideLiaServiceViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
