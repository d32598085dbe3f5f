/*
 * Callback that, when invoked with a new upstream value, writes a recomputed value into a
 * MediatorLiveData tied to the settings view model. The branch fixed at construction decides
 * which: branch 0 resolves the current device from the view model's caller activity name, and any
 * other branch rebuilds the settings entry list. The argument only triggers the update; it is cast
 * but never read.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print;

import androidx.lifecycle.MediatorLiveData;

import com.galbeza.bloomsdk.device.Device;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrintDeviceObserver implements Function1 {
    public final int branch;
    public final MediatorLiveData liveData;
    public final PrintSettingsViewModel viewModel;

    public PrintDeviceObserver(MediatorLiveData liveData, PrintSettingsViewModel printSettingsViewModel, int branch) {
        this.branch = branch;
        this.liveData = liveData;
        this.viewModel = printSettingsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Device device;
        switch (this.branch) {
            case 0:
                String str = (String) obj;
                PrintSettingsViewModel printSettingsViewModel = this.viewModel;
                // Pick the device source that matches the activity which opened the settings.
                String callerName = printSettingsViewModel.callerActivityName.getValue();
                // Stays null when the caller name is unset or any string other than the two
                // checked below, so the mediator then holds null.
                device = null;
                if (callerName != null) {
                    if (callerName.equals("NfcPrintPreviewActivity")) {
                        device = printSettingsViewModel.nfcDeviceHolder.getNfcDevice();
                    } else if (callerName.equals("PrintPreviewActivity")) {
                        device = printSettingsViewModel.deviceManager.getSelectedDevice();
                    }
                }
                // LiveData.setValue must run on the main thread, so invoke has to be called there.
                this.liveData.setValue(device);
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                this.liveData.setValue(this.viewModel.buildSettingsEntries());
                return Unit.INSTANCE;
        }
    }
}
