/*
 * Decides how to start the supplies service setup from two BenefitOfSuppliesServiceViewModel
 * flags. If the firmware was already checked or the portal is not available, it publishes a
 * SUPPLY/FIRMWARE_CHECK info through the setup service and refreshes state. Otherwise it resets
 * the portal and hands a new generatePortalUrl block to i.c.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice;

import functions.Function0;

import com.obvovan.mfc.ralvirex.model.remote.SetupService;
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo;
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase;
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus;

import core.Unit;

import kotlinx.coroutines.i;

public final class SuppliesServiceStartAction implements Function0 {
    public final BenefitOfSuppliesServiceViewModel viewModel;

    public SuppliesServiceStartAction(BenefitOfSuppliesServiceViewModel benefitOfSuppliesServiceViewModel) {
        this.viewModel = benefitOfSuppliesServiceViewModel;
    }

    @Override // functions.Function0
    public final Object invoke() {
        BenefitOfSuppliesServiceViewModel benefitOfSuppliesServiceViewModel = this.viewModel;
        // For example, firmwareChecked false with portalAvailable true takes the else branch, and
        // every other combination takes this one.
        if (benefitOfSuppliesServiceViewModel.firmwareChecked || !benefitOfSuppliesServiceViewModel.portalAvailable) {
            SetupServiceInfo setupServiceInfo = new SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.FIRMWARE_CHECK);
            SetupService setupService = benefitOfSuppliesServiceViewModel.setupService;
            setupService.publishInfo(setupServiceInfo);
            // removeInfo receives the same instance that publishInfo was just given, and
            // refreshState runs only after both calls.
            setupService.removeInfo(setupServiceInfo);
            benefitOfSuppliesServiceViewModel.refreshState();
        } else {
            // resetPortal runs before the new generatePortalUrl block is handed to i.c.
            benefitOfSuppliesServiceViewModel.resetPortal();
            i.c(benefitOfSuppliesServiceViewModel, null, null, new BenefitOfSuppliesServiceViewModel$generatePortalUrl$1(benefitOfSuppliesServiceViewModel, null), 3);
        }
        return Unit.INSTANCE;
    }
}
