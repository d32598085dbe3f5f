package com.obvovan.mfc.ralvirex.view.print;

import android.view.View;

/**
 * Shared by two buttons. An action of 0 steps the preview scaling back (zoom out), and any other value opens
 * the document picker.
 */
public final class PrintPreviewActionClickListener implements View.OnClickListener {
    public final int action;
    public final PrintPreviewActivity activity;

    public PrintPreviewActionClickListener(PrintPreviewActivity activity, int id) {
        action = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    activity.getViewModel().toggleScaling();
                    return;
                }
            default:
                {
                    activity.openDocumentPicker();
                    return;
                }
        }
    }
}
