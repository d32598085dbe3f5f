/*
 * Receives completion, or a coded print error with its page and details.
 */
package com.galbeza.bloomsdk.print.pipeline.common;

public interface PrintStatusListener {
    void onComplete();
    void onPrintError(int code, int failed_page, String details);
}
