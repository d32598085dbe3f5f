package com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice;

import androidx.lifecycle.u_2;

import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel;

public final class DashboardViewModel extends BaseViewModel {
    /**
     * Holds TRUE from construction until another value is stored.
     */
    public final u_2<Boolean> visibility = new u_2<>(Boolean.TRUE);
}
