package com.obvovan.mfc.ralvirex.view.device.maintenance;

import functions.Function1;

import dispatch.AppDispatchers;

import scheduling.DispatcherContext;

import kotlinx.coroutines.K_2;
import kotlinx.coroutines.i;

import common.Unit;

import com.obvovan.mfc.ralvirex.view.BaseActivity;

/**
 * One Function1 serves two screens. Kind 0 is head cleaning and any other kind is print head
 * check. The activity must match that kind, or the cast throws ClassCastException.
 */
public final class PrintHeadAction implements Function1 {

    public final int kind;
    public final BaseActivity activity;

    public PrintHeadAction(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0: {
                // The argument must be a non-null Boolean. Null throws NullPointerException when
                // unboxed.
                boolean confirmed = ((Boolean) object).booleanValue();
                int code = HeadCleaningActivity.defaultCode;
                HeadCleaningActivity headCleaningActivity = (HeadCleaningActivity) activity;
                DispatcherContext dispatcherContext = K_2.a;
                // The confirmation and the activity go to the head-cleaning block together with
                // AppDispatchers.dispatcher.
                i.c(headCleaningActivity, AppDispatchers.dispatcher, null, new HeadCleaningActivity$onClickStartHeadCleaning$1$1(confirmed, headCleaningActivity, null), 2);
                return Unit.INSTANCE;
            }
            default: {
                boolean confirmed = ((Boolean) object).booleanValue();
                int code = PrintHeadCheckActivity.defaultCode;
                PrintHeadCheckActivity printHeadCheckActivity = (PrintHeadCheckActivity) activity;
                DispatcherContext dispatcherContext = K_2.a;
                // The same pattern as kind 0, using the print-check block.
                i.c(printHeadCheckActivity, AppDispatchers.dispatcher, null, new PrintHeadCheckActivity$onClickPrint$1$1(confirmed, printHeadCheckActivity, null), 2);
                return Unit.INSTANCE;
            }
        }
    }
}
