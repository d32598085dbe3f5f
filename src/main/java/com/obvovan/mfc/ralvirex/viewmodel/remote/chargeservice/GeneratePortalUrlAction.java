package com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Each call starts the view model's portal-URL generation (in its own coroutine) and returns
 * Unit.INSTANCE, never a URL.
 */
public final class GeneratePortalUrlAction implements Function0<Unit> {
    public final PrideLiaServiceViewModel viewModel;

    public GeneratePortalUrlAction(PrideLiaServiceViewModel prideLiaServiceViewModel) {
        this.viewModel = prideLiaServiceViewModel;
    }

    @Override
    public final Unit invoke() {
        PrideLiaServiceViewModel prideLiaServiceViewModel = this.viewModel;
        prideLiaServiceViewModel.generatePortalUrl();
        return Unit.INSTANCE;
    }
}
