/*
 * Reports a job's start, failure with its exception, or completion, each by UUID.
 */
package com.galbeza.bloomsdk.print.pipeline.common;

import java.util.UUID;

public interface PrintJobCallback {
    void onStarted(UUID job_uuid);
    void onFailed(UUID job_uuid, Exception job_exception);
    void onCompleted(UUID job_uuid);
}
