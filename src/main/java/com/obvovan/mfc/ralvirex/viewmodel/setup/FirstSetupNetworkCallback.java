package com.obvovan.mfc.ralvirex.viewmodel.setup;

import kotlin.jvm.functions.Function2;

import android.net.Network;

import kotlin.Unit;

public final class FirstSetupNetworkCallback implements Function2<Boolean, Network, Unit> {

    public final int variant;
    public final FirstSetupViewModel viewModel;

    public FirstSetupNetworkCallback(FirstSetupViewModel firstSetupViewModel, int i) {
        this.variant = i;
        this.viewModel = firstSetupViewModel;
    }

    @Override
    public final Unit invoke(Boolean obj, Network obj2) {

        switch(this.variant) {
            case 0:
                boolean connected = ((Boolean) obj).booleanValue();
                Network network = (Network) obj2;
                this.viewModel.onConnectResult(connected, network);
                return Unit.INSTANCE;
            default:
                boolean connected2 = ((Boolean) obj).booleanValue();
                Network network2 = (Network) obj2;
                this.viewModel.onConnectResult(connected2, network2);
                return Unit.INSTANCE;
        }
    }
}
