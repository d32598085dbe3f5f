/*
 * Callback that ignores its argument and stores a freshly computed DeviceSettingViewModel value in
 * the given MediatorLiveData. Kind 0 writes shouldShowChargeService(); any other kind writes
 * hasSupplyWarning().
 */
package com.obvovan.mfc.ralvirex.viewmodel.device;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DeviceSettingCommStatusHandler implements Function1 {

    public final MediatorLiveData liveData;

    public final DeviceSettingViewModel viewModel;

    public final int kind;

    public DeviceSettingCommStatusHandler(MediatorLiveData liveData, DeviceSettingViewModel deviceSettingViewModel, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.viewModel = deviceSettingViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.kind) {
            case 0:
                // setValue, unlike postValue, must be called on the main thread and updates
                // observers at once.
                this.liveData.setValue(this.viewModel.shouldShowChargeService());
                return Unit.INSTANCE;
            default:
                this.liveData.setValue(this.viewModel.hasSupplyWarning());
                return Unit.INSTANCE;
        }
    }
}
