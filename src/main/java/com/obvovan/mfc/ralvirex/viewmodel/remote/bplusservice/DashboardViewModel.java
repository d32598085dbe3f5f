/*
 * Exposes one observable visibility flag that starts as true until something sets it otherwise.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice;

import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel;

public final class DashboardViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> visibility = new MutableLiveData<>(Boolean.TRUE);
}
