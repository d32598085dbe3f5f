package com.obvovan.mfc.ralvirex.viewmodel.device;

import androidx.lifecycle.u_2;

import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel;

/**
 * The view model for the device's all-settings screen.
 */
public final class DeviceAllSettingViewModel extends BaseViewModel {

    public final u_2<Boolean> busy;

    public final u_2<Boolean> connected;

    public final u_2<Boolean> loading;

    /**
     * Creates a new instance.
     */
    public DeviceAllSettingViewModel() {
        // All three flags start false, so the screen opens idle, disconnected and not loading
        // until something sets them.
        this.busy = new u_2<>(false);
        this.connected = new u_2<>(false);
        this.loading = new u_2<>(false);
    }
}
