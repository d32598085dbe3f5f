/*
 * SerioRequest subtype that adds nothing and forwards the job and request ids.
 */
package com.galbeza.bloomsdk.copy.serio;

public class SerioErrorInfo extends SerioRequest {

    public SerioErrorInfo(String jobId, String requestId) {
        super(jobId, requestId);
    }
}
