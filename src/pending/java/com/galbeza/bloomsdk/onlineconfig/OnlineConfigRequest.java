package com.galbeza.bloomsdk.onlineconfig;

import com.galbeza.bloomsdk.phoenix.PhoenixRequest;

/**
 * Forwards its approval token, command, job, version, token, type and number to PhoenixRequest
 * unchanged and in the same order.
 */
public final class OnlineConfigRequest extends PhoenixRequest {

    public OnlineConfigRequest(String approvalToken, String commandId, String jobId, String onlineConfigVersion, String token, String type, int num) {
        super(approvalToken, commandId, jobId, onlineConfigVersion, token, type, num);
    }
}
