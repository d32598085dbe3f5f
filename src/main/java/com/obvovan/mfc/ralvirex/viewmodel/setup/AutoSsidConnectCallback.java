/*
 * Handles the result of a step that reports success and an exception. On success with exactly one
 * saved SSID, it stores that SSID and starts connecting to it automatically. Every other outcome
 * cancels the first setup.
 */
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
    public final Unit invoke(Boolean success, Exception error) {
        FirstSetupViewModel firstSetupViewModel = this.viewModel;
        if (success) {
            SetupViewModelContract setupViewModelContract = this.contract;
            // Exactly one saved SSID: connect to it automatically
            if (setupViewModelContract.getSavedSsids().length == 1) {
                // ArraysKt.single throws for any length other than one, so the length check above
                // keeps it safe. The SSID is stored before connectAutoSSID is called.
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
