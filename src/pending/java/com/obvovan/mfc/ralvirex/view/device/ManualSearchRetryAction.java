/*
 * A no-argument callback that asks the manual-search activity's view model to retry, then returns
 * Unit.
 */
package com.obvovan.mfc.ralvirex.view.device;

import functions.Function0;

import common.Unit;

public final class ManualSearchRetryAction implements Function0 {

    public final DeviceManualSearchActivity activity;

    public ManualSearchRetryAction(DeviceManualSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int flag = DeviceManualSearchActivity.defaultFlag;
        activity.getViewModel().retry();
        return Unit.INSTANCE;
    }
}
