/*
 * Callback that rebuilds the view model's settings entries and writes them into a MediatorLiveData
 * whenever a new PrintSettings or PluginInfo value arrives. Both branches do the same work; branch
 * 0 casts its argument to PrintSettings and every other branch to PluginInfo, so a value of the
 * wrong type fails with ClassCastException.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print;

import androidx.lifecycle.MediatorLiveData;

import com.galbeza.bloomsdk.print.caps.PrintSettings;
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrintSettingsListObserver implements Function1 {
    public final int branch;
    public final MediatorLiveData liveData;
    public final PrintSettingsViewModel viewModel;

    public PrintSettingsListObserver(MediatorLiveData liveData, PrintSettingsViewModel printSettingsViewModel, int branch) {
        this.branch = branch;
        this.liveData = liveData;
        this.viewModel = printSettingsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                PrintSettings printSettings = (PrintSettings) obj;
                // setValue requires the main thread, so this callback must be invoked there, as in
                // the device observer.
                this.liveData.setValue(this.viewModel.buildSettingsEntries());
                return Unit.INSTANCE;
            default:
                PluginInfo pluginInfo = (PluginInfo) obj;
                this.liveData.setValue(this.viewModel.buildSettingsEntries());
                return Unit.INSTANCE;
        }
    }
}
