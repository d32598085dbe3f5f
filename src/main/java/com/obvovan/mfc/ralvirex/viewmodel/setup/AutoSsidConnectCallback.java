package com.obvovan.mfc.ralvirex.viewmodel.setup;

import kotlin.jvm.functions.Function2;

import com.galbeza.bloomsdk.wlansetup.waw3.SetupViewModelContract;

import kotlin.collections.ArraysKt;

import kotlin.Unit;

public final class AutoSsidConnectCallback implements Function2<Boolean, Exception, Unit> {

    public final FirstSetupViewModel viewModel;
    public final SetupViewModelContract contract;

    public AutoSsidConnectCallback(SetupViewModelContract setupViewModelContract, FirstSetupViewModel firstSetupViewModel) {
        this.contract = setupViewModelContract;
        this.viewModel = firstSetupViewModel;
    }

    @Override
    public final Unit invoke(Boolean obj, Exception obj2) {
        boolean bool = ((Boolean) obj).booleanValue();
        Exception error = (Exception) obj2;
        FirstSetupViewModel firstSetupViewModel = this.viewModel;
        if (bool) {
            SetupViewModelContract setupViewModelContract = this.contract;
            // Exactly one saved SSID: connect to it automatically
            if (setupViewModelContract.getSavedSsids().length == 1) {
                firstSetupViewModel.setAutoSsid(ArraysKt.single(setupViewModelContract.getSavedSsids()));
                firstSetupViewModel.connectAutoSSID();
            } else {
                firstSetupViewModel.cancelFirstSetup();
            }
        } else {
            firstSetupViewModel.cancelFirstSetup();
        }
        return Unit.INSTANCE;
    }
}
