/*
 * Decides what happens after a firmware update step: a true argument restarts runUpdate with the
 * same map and callback and the retry count raised by one, while false calls finishUpdate.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class FirmwareUpdateRetryHandler implements Function1 {
    public final kotlin.jvm.functions.Function0<Unit> callback;
    public final int retryCount;
    public final Map map;
    public final FirmwareUpdateViewModel viewModel;

    public FirmwareUpdateRetryHandler(FirmwareUpdateViewModel firmwareUpdateViewModel, Map map, int retryCount, kotlin.jvm.functions.Function0<Unit> callback) {
        this.viewModel = firmwareUpdateViewModel;
        this.map = map;
        this.retryCount = retryCount;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean included = (Boolean) obj;
        FirmwareUpdateViewModel viewModel = this.viewModel;
        if (included) {
            // Example: a handler built with retryCount 2 restarts with 3; this class sets no upper
            // limit itself.
            viewModel.runUpdate(map, retryCount + 1, this.callback);
            return Unit.INSTANCE;
        }
        viewModel.finishUpdate();
        return Unit.INSTANCE;
    }
}
