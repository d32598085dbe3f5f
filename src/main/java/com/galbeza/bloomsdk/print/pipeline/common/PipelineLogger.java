/*
 * Logging callbacks for pipeline events, most keyed by a string key, grouped as errors and
 * cancels, timings, free text, progress, lifecycle start/stop/finish, exceptions, and coded errors
 * or warnings carrying an int code, message and page.
 */
package com.galbeza.bloomsdk.print.pipeline.common;

import com.galbeza.bloomsdk.print.PrintException;

import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo;

public interface PipelineLogger {
    void logError(String key, PrintDocumentInfo page);
    void logCancel(String key);

    void logTiming(String key, long ms);
    void logInfo(String msg);
    void logDebug(String msg);

    void logProgress(String key, float pct);
    void logState(String msg);

    void logStart(String key);
    void logStop(String key);
    void logFinish(String key);

    void logException(String key, PrintException pex);

    void logErrorWithCode(String key, int ec, String msg, int page);
    void logWarningWithCode(String key, int ec, String msg, int page);

}
