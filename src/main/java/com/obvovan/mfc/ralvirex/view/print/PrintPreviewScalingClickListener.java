/*
 * Serves three buttons of the print preview screen with one class, chosen by the action id given
 * at construction. The settings path reads preview images, excluded pages, source type, print
 * settings and document info from the view model, adds the plugin info, and starts
 * PrintSettingsActivity through the activity's extra launcher. The scaling path either opens the
 * selected page or posts a new scaling mode to the view model's LiveData.
 */
package com.obvovan.mfc.ralvirex.view.print;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.galbeza.bloomsdk.print.PrintSourceType;
import com.galbeza.bloomsdk.print.caps.PrintSettings;
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo;
import com.obvovan.mfc.ralvirex.util.CommonUtils;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;

import java.util.ArrayList;
import java.util.List;

import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo;
import kotlin.collections.CollectionsKt;

/**
 * An action of 0 opens print settings, 1 opens the document picker, and any other value handles the
 * scaling button.
 */
public final class PrintPreviewScalingClickListener implements View.OnClickListener {
    public final int action;
    public final PrintPreviewActivity activity;

    public PrintPreviewScalingClickListener(PrintPreviewActivity activity, int id) {
        action = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action ids other than 0 and 1 all fall through to the scaling branch.
        switch (action) {
            case 0:
                {
                    // Nothing happens unless all five values are set; a null at any level returns
                    // without opening settings.
                    Iterable images = (List<PrintImageInfo>) activity.getViewModel().getPreviewImages().getValue();
                    if (images != null) {
                        List<Integer> excludedPages = activity.getViewModel().getExcludedPages().getValue();
                        if (excludedPages != null) {
                            PrintSourceType type = activity.getViewModel().getSourceType().getValue();
                            if (type != null) {
                                PrintSettings printSettings = activity.getViewModel().getParameter().getValue();
                                if (printSettings != null) {
                                    PrintDocumentInfo documentInfo = activity.getViewModel().getDocumentInfo().getValue();
                                    if (documentInfo != null) {
                                        int totalPageCount = documentInfo.getTotalPageCount();
                                        // Unlike the five values above, plugin info is not
                                        // checked, so it does not block the launch when unset.
                                        PluginInfo info = activity.getViewModel().getPluginInfo().getValue();
                                        Intent intent = new Intent(activity, PrintSettingsActivity.class);
                                        intent.putExtra("extra.print_parameter", printSettings);
                                        intent.putExtra("extra.source_activity", "PrintPreviewActivity");
                                        ArrayList previewPaths = new ArrayList<>();
                                        // Paths keep the preview order, so two images produce a
                                        // two-element String array under extra.previews.
                                        for (PrintImageInfo imageInfo : (Iterable<PrintImageInfo>) images) {
                                            previewPaths.add(imageInfo.getPath());
                                        }
                                        intent.putExtra("extra.previews", (String[]) previewPaths.toArray(new String[0]));
                                        // The Integer list is unboxed to an int array for the
                                        // extra, so its elements must be non-null.
                                        intent.putExtra("extra.exclusion", CollectionsKt.toIntArray(excludedPages));
                                        intent.putExtra("extra.source_type", type);
                                        intent.putExtra("extra.total_page_count", totalPageCount);
                                        intent.putExtra("extra.plugin_info", info);
                                        // Any result from PrintSettingsActivity comes back through
                                        // the callback registered with this launcher.
                                        activity.getExtraLauncher().launch(intent);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    activity.openDocumentPicker();
                    return;
                }
            default:
                {
                    Object mode = activity.getViewModel().getScaling().getValue();
                    PrintPreviewScaling slide = PrintPreviewScaling.SLIDE;
                    if (mode == slide) {
                        PrintPreviewActivity printPreviewActivity = activity;
                        // A negative selected index is raised to 0 and stored back on the activity
                        // before use, so -1 selects the first page.
                        printPreviewActivity.setSelectedIndex(Math.max(printPreviewActivity.getSelectedIndex(), 0));
                        List<PrintImageInfo> list = activity.getViewModel().getPreviewImages().getValue();
                        if (list != null) {
                            // getOrNull yields null when the index is past the list end, for
                            // example index 5 with five images, and then nothing opens.
                            PrintImageInfo printImageInfo = CollectionsKt.getOrNull(list, activity.getSelectedIndex());
                            if (printImageInfo != null) {
                                activity.onPageLongClick(printImageInfo);
                            }
                        }
                    } else {
                        MutableLiveData scalingMode = activity.getViewModel().getScaling();
                        // Tablets always post SLIDE, and on phones MATRIX becomes SLIDE. postValue
                        // is delivered later on the main thread, so the reads that follow still
                        // see the mode from before this click.
                        if (CommonUtils.isTablet()) {
                            scalingMode.postValue(slide);
                        } else if (scalingMode.getValue() == PrintPreviewScaling.MATRIX) {
                            scalingMode.postValue(slide);
                        } else if (scalingMode.getValue() == slide) {
                            scalingMode.postValue(PrintPreviewScaling.PREVIEW);
                        }
                    }
                    return;
                }
        }
    }
}
