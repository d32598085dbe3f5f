/*
 * Copies the entry view model's login-required flag into a MediatorLiveData each time invoke runs,
 * ignoring the argument and returning VoidResult.INSTANCE.
 */
package com.obvovan.mfc.ralvirex.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import functions.OneArgFunction;
import results.VoidResult;

/**
 * Any kind value, including 0, passes getLoginRequired() to liveData.j.
 */
public final class EntryStateFunction implements OneArgFunction {

    public final int kind;
    public final MediatorLiveData liveData;
    public final EntryViewModel viewModel;

    public EntryStateFunction(MediatorLiveData liveData, EntryViewModel viewModel, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.viewModel = viewModel;
    }


    @Override
    public final Object invoke(Object it) {
        switch (kind) {
            case 0:
                // The value is read fresh on each call and not cached, and LiveData's setValue
                // must run on the main thread, so invoke must too.
                Boolean value = viewModel.getLoginRequired();
                liveData.setValue(value);
                return VoidResult.INSTANCE;
            default:
                value = viewModel.getLoginRequired();
                liveData.setValue(value);
                return VoidResult.INSTANCE;
        }
    }
}
