/*
 * Handles the document picker button and the scaling button of the NFC print preview, using the
 * scaling LiveData in the activity's view model. In SLIDE mode the scaling button opens the page
 * currently shown. In other modes it posts a new scaling value instead of opening anything.
 */
package com.obvovan.mfc.ralvirex.view.nfc;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.util.CommonUtils;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * An action of 0 opens the document picker, and any other value acts on the preview scaling mode.
 */
public final class NfcScalingClickListener implements View.OnClickListener {
    public final int action;
    public final NfcPrintPreviewActivity activity;

    public NfcScalingClickListener(NfcPrintPreviewActivity activity, int id) {
        action = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    activity.openDocumentPicker();
                    return;
                }
            default:
                {
                    Object mode = activity.getViewModel().getScaling().getValue();
                    NfcPrintPreviewScaling slide = NfcPrintPreviewScaling.SLIDE;
                    if (mode == slide) {
                        NfcPrintPreviewActivity nfcPrintPreviewActivity = activity;
                        // The current page is clamped to at least 0, so a negative page such as -1
                        // becomes 0 and the first preview opens.
                        nfcPrintPreviewActivity.setCurrentPage(Math.max(nfcPrintPreviewActivity.getCurrentPage(), 0));
                        List<PrintImageInfo> list = activity.getViewModel().getPreviewImages().getValue();
                        if (list != null) {
                            // getOrNull returns null for an index past the end, so a page beyond
                            // the list opens nothing instead of throwing.
                            PrintImageInfo printImageInfo = (PrintImageInfo) CollectionsKt.getOrNull(list, activity.getCurrentPage());
                            if (printImageInfo != null) {
                                activity.onPreviewOpened(printImageInfo);
                            }
                        }
                    } else {
                        MutableLiveData scalingMode = activity.getViewModel().getScaling();
                        // Tablets always go to SLIDE, and on phones MATRIX moves to SLIDE.
                        // postValue applies the change later on the main thread, so getValue still
                        // returns the old mode during this click.
                        if (CommonUtils.isTablet()) {
                            scalingMode.postValue(slide);
                        } else if (scalingMode.getValue() == NfcPrintPreviewScaling.MATRIX) {
                            scalingMode.postValue(slide);
                        } else if (scalingMode.getValue() == slide) {
                            scalingMode.postValue(NfcPrintPreviewScaling.PREVIEW);
                        }
                    }
                    return;
                }
        }
    }
}
