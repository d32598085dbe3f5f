/*
 * Receives document info results and coded warnings naming the failed page.
 */
package com.galbeza.bloomsdk.print.pipeline.common;

import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo;

public interface PrintProgressListener {
    void onResult(PrintDocumentInfo progress);

    void onWarning(int code, int failed_page, String details);
}
