/*
 * Holds three Boolean LiveData flags for the all-settings screen, each starting at false; nothing
 * in this class changes them afterwards.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device;

import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel;

/**
 * The view model for the device's all-settings screen.
 */
public final class DeviceAllSettingViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> busy;

    public final MutableLiveData<Boolean> connected;

    public final MutableLiveData<Boolean> loading;

    /**
     * Creates a new instance.
     */
    public DeviceAllSettingViewModel() {
        // Seeding with false instead of leaving the holders empty means getValue() returns false,
        // not null, before anything is posted.
        this.busy = new MutableLiveData<>(false);
        this.connected = new MutableLiveData<>(false);
        this.loading = new MutableLiveData<>(false);
    }
}
