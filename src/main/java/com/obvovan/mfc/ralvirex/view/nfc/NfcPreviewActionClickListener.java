package com.obvovan.mfc.ralvirex.view.nfc;

import android.view.View;

/**
 * Shared by two buttons. An action of 0 runs the view model's main action, and any other value opens
 * the document picker.
 */
public final class NfcPreviewActionClickListener implements View.OnClickListener {
    public final int action;
    public final NfcPrintPreviewActivity activity;

    public NfcPreviewActionClickListener(NfcPrintPreviewActivity activity, int id) {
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
