/*
 * A one-argument callback that takes a Boolean result and shows the matching print-head dialog on
 * the UI thread. Kind 0 shows the head-cleaning start dialog, and any other kind shows the
 * print-check dialog. The activity passed in must be of the type its kind expects.
 */
package com.obvovan.mfc.ralvirex.view.device.maintenance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.obvovan.mfc.ralvirex.view.BaseActivity;

public final class PrintHeadAction implements Function1<Object, Unit> {

    public final int kind;
    public final BaseActivity activity;

    public PrintHeadAction(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object object) {
        switch (kind) {
            case 0: {
                // The argument must be a non-null Boolean, or this cast and unboxing throw.
                boolean confirmed = ((Boolean) object).booleanValue();
                HeadCleaningActivity headCleaningActivity = (HeadCleaningActivity) activity;
                // The result dialog is shown on the main thread.
                headCleaningActivity.runOnUiThread(() -> HeadCleaningStartDialogKt.showStartDialog(headCleaningActivity, confirmed));
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 lands here, so the activity must be a
                // PrintHeadCheckActivity.
                boolean confirmed = ((Boolean) object).booleanValue();
                PrintHeadCheckActivity printHeadCheckActivity = (PrintHeadCheckActivity) activity;
                // The same pattern as kind 0, using the print-check dialog.
                printHeadCheckActivity.runOnUiThread(() -> PrintHeadCheckPrintDialogKt.showPrintDialog(printHeadCheckActivity, confirmed));
                return Unit.INSTANCE;
            }
        }
    }
}
