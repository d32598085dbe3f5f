package com.obvovan.mfc.ralvirex.viewmodel;

import androidx.lifecycle.t_2;

import functions.OneArgFunction;
import results.VoidResult;

/**
 * Any kind value, including 0, passes getLoginRequired() to liveData.j.
 */
public final class EntryStateFunction implements OneArgFunction {

    public final int kind;
    public final t_2 liveData;
    public final EntryViewModel viewModel;

    public EntryStateFunction(t_2 liveData, EntryViewModel viewModel, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.viewModel = viewModel;
    }


    @Override
    public final Object invoke(Object it) {
        switch (kind) {
            case 0:
                Boolean value = viewModel.getLoginRequired();
                liveData.j(value);
                return VoidResult.INSTANCE;
            default:
                value = viewModel.getLoginRequired();
                liveData.j(value);
                return VoidResult.INSTANCE;
        }
    }
}
