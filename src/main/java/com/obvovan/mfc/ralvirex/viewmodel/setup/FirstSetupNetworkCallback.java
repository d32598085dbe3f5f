/*
 * Passes a connection result and its network straight to the view model's onConnectResult.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup;

import kotlin.jvm.functions.Function2;

import android.net.Network;

import kotlin.Unit;

public final class FirstSetupNetworkCallback implements Function2<Boolean, Network, Unit> {

    public final int variant;
    public final FirstSetupViewModel viewModel;

    public FirstSetupNetworkCallback(FirstSetupViewModel firstSetupViewModel, int variant) {
        this.variant = variant;
        this.viewModel = firstSetupViewModel;
    }

    @Override
    public final Unit invoke(Boolean connected, Network network) {

        // Case 0 and the default branch make the same call, so any variant value produces
        // identical behaviour.
        switch(this.variant) {
            case 0:
                this.viewModel.onConnectResult(connected, network);
                return Unit.INSTANCE;
            default:
                this.viewModel.onConnectResult(connected, network);
                return Unit.INSTANCE;
        }
    }
}
