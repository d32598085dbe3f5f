/*
 * Handles clicks for two buttons on the NFC print preview screen, reading state from the
 * activity's view model. The settings path gathers the preview images, excluded page numbers,
 * source type, print settings and document info from view model LiveData. It packs them into an
 * Intent for PrintSettingsActivity and starts that screen through the activity's image launcher.
 */
package com.obvovan.mfc.ralvirex.view.nfc;

import android.content.Intent;
import android.view.View;

import com.galbeza.bloomsdk.print.PrintSourceType;
import com.galbeza.bloomsdk.print.caps.PrintSettings;
import com.obvovan.mfc.ralvirex.view.print.PrintSettingsActivity;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;

import java.util.ArrayList;
import java.util.List;

import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo;
import kotlin.collections.CollectionsKt;

/**
 * An action of 0 opens PrintSettingsActivity with the current preview state, and any other value
 * opens page range selection.
 */
public final class NfcPrintClickListener implements View.OnClickListener {
    public final int action;
    public final NfcPrintPreviewActivity activity;

    public NfcPrintClickListener(NfcPrintPreviewActivity activity, int id) {
        action = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    // Each of the five LiveData values must be non-null; if any is still unset,
                    // the click does nothing and no screen opens.
                    Iterable images = (List<PrintImageInfo>) activity.getViewModel().getPreviewImages().getValue();
                    if (images != null) {
                        List<Integer> excludedPages = activity.getViewModel().getExcludedPageNumbers().getValue();
                        if (excludedPages != null) {
                            PrintSourceType type = activity.getViewModel().getSourceType().getValue();
                            if (type != null) {
                                PrintSettings printSettings = activity.getViewModel().getParameter().getValue();
                                if (printSettings != null) {
                                    PrintDocumentInfo documentInfo = activity.getViewModel().getDocumentInfo().getValue();
                                    if (documentInfo != null) {
                                        int totalPageCount = documentInfo.getTotalPageCount();
                                        Intent intent = new Intent(activity, PrintSettingsActivity.class);
                                        intent.putExtra("extra.print_parameter", printSettings);
                                        intent.putExtra("extra.source_activity", "NfcPrintPreviewActivity");
                                        ArrayList previewPaths = new ArrayList<>();
                                        // Only each image's file path is sent, in preview order,
                                        // so three images give a three-element String array.
                                        for (PrintImageInfo info : (Iterable<PrintImageInfo>) images) {
                                            previewPaths.add(info.getPath());
                                        }
                                        intent.putExtra("extra.previews", (String[]) previewPaths.toArray(new String[0]));
                                        // The list is unboxed into an int array, so its elements
                                        // must be non-null.
                                        intent.putExtra("extra.exclusion", CollectionsKt.toIntArray(excludedPages));
                                        intent.putExtra("extra.source_type", type);
                                        intent.putExtra("extra.total_page_count", totalPageCount);
                                        // Because the launcher is used instead of startActivity,
                                        // any result goes to the callback registered with that
                                        // launcher.
                                        activity.getImageLauncher().launch(intent);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // Any non-zero action lands here, so ids other than 0 and 1 also open page
                    // range selection.
                    activity.openPageRangeSelection();
                    return;
                }
        }
    }
}
