/*
 * Recomputes one DeviceSettingViewModel value and sets it on a MediatorLiveData whenever invoked,
 * ignoring the incoming value. Kind 0 selects shouldShowChargeService(); every other kind selects
 * hasSupplyWarning().
 */
package com.obvovan.mfc.ralvirex.viewmodel.device;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DeviceSettingStatusHandler implements Function1 {

    public final MediatorLiveData liveData;

    public final DeviceSettingViewModel viewModel;

    public final int kind;

    public DeviceSettingStatusHandler(MediatorLiveData liveData, DeviceSettingViewModel deviceSettingViewModel, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.viewModel = deviceSettingViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.kind) {
            case 0:
                // setValue applies immediately and must run on the main thread.
                this.liveData.setValue(this.viewModel.shouldShowChargeService());
                return Unit.INSTANCE;
            default:
                this.liveData.setValue(this.viewModel.hasSupplyWarning());
                return Unit.INSTANCE;
        }
    }
}
