/*
 * Handles the Boolean outcome of a device opt-in prompt. When the outcome is true and the view
 * model holds a device, it reports granted or denied through AppGlobals.trackDevice under the
 * LicenseDocument.BPRSP key; either way it then clears loading and sets busy to the outcome.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device;

import com.galbeza.bloomsdk.device.Device;
import com.obvovan.mfc.ralvirex.model.data.LMSResult;
import com.obvovan.mfc.ralvirex.util.AppGlobals;
import com.obvovan.mfc.ralvirex.util.LicenseDocument;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class DeviceOptInResultHandler implements Function1 {
    /**
     * Fixed at construction: true reports LMSResult.GRANTED and false reports LMSResult.DENIED.
     */
    public final boolean granted;
    public final DeviceOptInViewModel viewModel;

    public DeviceOptInResultHandler(DeviceOptInViewModel deviceOptInViewModel, boolean granted) {
        this.viewModel = deviceOptInViewModel;
        this.granted = granted;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; null fails on unboxing and any other type fails
        // on the cast.
        boolean confirmed = (Boolean) obj;
        DeviceOptInViewModel viewModel = this.viewModel;
        if (confirmed) {
            Device device = viewModel.getDevice().getValue();
            if (device != null) {
                AppGlobals.trackDevice(device, MapsKt.mapOf(new Pair<>(LicenseDocument.BPRSP, this.granted ? LMSResult.GRANTED : LMSResult.DENIED)));
            }
        }
        // postValue hands the update to the main thread, so this may run off it; loading always
        // ends false and busy mirrors the outcome.
        viewModel.getLoading().postValue(Boolean.FALSE);
        viewModel.getBusy().postValue(confirmed);
        return Unit.INSTANCE;
    }
}
