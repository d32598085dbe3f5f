package com.obvovan.mfc.ralvirex.view.print;

import android.view.View;

/**
 * Shared by two buttons. An $id$ of 0 runs the view model's main action, and any other value opens
 * the document picker.
 */
public final class PrintPreviewActionClickListener implements View.OnClickListener {
    public final int $id$;
    public final PrintPreviewActivity activity;

    public PrintPreviewActionClickListener(PrintPreviewActivity activity, int id) {
        $id$ = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch ($id$) {
            case 0:
                {
                    int companionId = PrintPreviewActivity.COMPANION_ID;
                    activity.getViewModel().performAction();
                    return;
                }
            default:
                {
                    int companionId = PrintPreviewActivity.COMPANION_ID;
                    activity.openDocumentPicker();
                    return;
                }
        }
    }
}
