package com.obvovan.mfc.ralvirex.viewmodel.device;

import androidx.lifecycle.t_2;

import G4.l_2;

import t4.e_2;

/**
 * Pushes one view-model flag into liveData: kind 0 sends shouldShowChargeService, and any other
 * kind sends hasSupplyWarning.
 */
public final class DeviceSettingCommStatusHandler implements l_2 {

    public final t_2 liveData;

    public final DeviceSettingViewModel viewModel;

    public final int kind;

    public DeviceSettingCommStatusHandler(t_2 liveData, DeviceSettingViewModel deviceSettingViewModel, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.viewModel = deviceSettingViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unused. Each call re-reads the flag from the view model.
        switch(this.kind) {
            case 0:
                Boolean shouldShowChargeService = this.viewModel.shouldShowChargeService();
                this.liveData.j(shouldShowChargeService);
                return e_2.a;
            default:
                Boolean hasSupplyWarning = this.viewModel.hasSupplyWarning();
                this.liveData.j(hasSupplyWarning);
                return e_2.a;
        }
    }
}
