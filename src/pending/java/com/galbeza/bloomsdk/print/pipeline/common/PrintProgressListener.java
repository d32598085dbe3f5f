package com.galbeza.bloomsdk.print.pipeline.common;

import document.DocumentInfo;

/**
 * Receives progress as DocumentInfo, plus warnings carrying a code, a page and details.
 */
public interface PrintProgressListener {
    void onResult(DocumentInfo progress);

    void onWarning(int code, int failed_page, String details);
}
