package com.obvovan.mfc.ralvirex.viewmodel.setup;

import functions.BinaryFunction;

import com.galbeza.bloomsdk.wlansetup.waw3.SetupViewModelContract;

import collections.ArrayUtils;

import kotlinx.coroutines.BuildersKt;

import lang.Unit;

public final class AutoSsidConnectCallback implements BinaryFunction {

    public final FirstSetupViewModel viewModel;
    public final SetupViewModelContract contract;

    public AutoSsidConnectCallback(SetupViewModelContract setupViewModelContract, FirstSetupViewModel firstSetupViewModel) {
        this.contract = setupViewModelContract;
        this.viewModel = firstSetupViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean bool = ((Boolean) obj).booleanValue();
        Exception error = (Exception) obj2;
        FirstSetupViewModel firstSetupViewModel = this.viewModel;
        if (bool) {
            SetupViewModelContract setupViewModelContract = this.contract;
            // Exactly one saved SSID: connect to it automatically
            if (setupViewModelContract.getSavedSsids().length == 1) {
                firstSetupViewModel.autoSsid = ArrayUtils.single(setupViewModelContract.getSavedSsids());
                BuildersKt.launch$default(firstSetupViewModel, null, null, new FirstSetupViewModel$connectAutoSSID$1(firstSetupViewModel, null), 3);
            } else {
                firstSetupViewModel.cancelFirstSetup();
            }
        } else {
            firstSetupViewModel.cancelFirstSetup();
        }
        return Unit.INSTANCE;
    }
}
