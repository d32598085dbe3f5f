/*
 * Receives overall progress, per-page elapsed milliseconds and a finish signal.
 */
package com.galbeza.bloomsdk.print.pipeline.common;

public interface PrintMetricsListener {
    void onProgress(float progress);
    void onFinished();
    void onPageDone(Integer pageNum, long elapsedTimeMs);
}
