/*
 * Wraps one of two BenefitOfSuppliesServiceViewModel actions as a no-argument callback chosen by
 * variant. With 0, it hands the view model and a new
 * BenefitOfSuppliesServiceViewModel$generatePortalUrl$1 to i.c; with any other value, it calls
 * refreshState.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice;

import functions.Function0;

import core.Unit;

import kotlinx.coroutines.i;

public final class SuppliesServiceLaunchAction implements Function0 {
    public final int variant;
    public final BenefitOfSuppliesServiceViewModel viewModel;

    public SuppliesServiceLaunchAction(BenefitOfSuppliesServiceViewModel benefitOfSuppliesServiceViewModel, int variant) {
        this.variant = variant;
        this.viewModel = benefitOfSuppliesServiceViewModel;
    }

    @Override // functions.Function0
    public final Object invoke() {
        BenefitOfSuppliesServiceViewModel benefitOfSuppliesServiceViewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                i.c(benefitOfSuppliesServiceViewModel, null, null, new BenefitOfSuppliesServiceViewModel$generatePortalUrl$1(benefitOfSuppliesServiceViewModel, null), 3);
                break;
            default:
                // Any variant other than 0, such as 1, only refreshes state and builds no
                // generatePortalUrl block.
                benefitOfSuppliesServiceViewModel.refreshState();
                break;
        }
        return Unit.INSTANCE;
    }
}
