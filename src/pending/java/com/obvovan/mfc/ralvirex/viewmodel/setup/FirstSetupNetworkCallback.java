package com.obvovan.mfc.ralvirex.viewmodel.setup;

import functions.BinaryFunction;

import android.net.Network;

import lang.Unit;

public final class FirstSetupNetworkCallback implements BinaryFunction {

    public final int variant;
    public final FirstSetupViewModel viewModel;

    public FirstSetupNetworkCallback(FirstSetupViewModel firstSetupViewModel, int i) {
        this.variant = i;
        this.viewModel = firstSetupViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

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
