/*
 * A PushScanRequest whose response handler runs the parent's handling and then, on status 200,
 * parses the body into GetStatusResponse. Otherwise, or if parsing fails, the field keeps its
 * previous value.
 */
package com.galbeza.bloomsdk.remotestatus;

import app.uri.HttpResponse;

import com.galbeza.bloomsdk.pushscan.PushScanRequest;
import com.google.gson.Gson;

public final class RemoteStatusUpdateCommand extends PushScanRequest {
    public GetStatusResponse response;

    @Override
    public final void onResponse(HttpResponse response) {
        super.onResponse(response);
        // This tests the inherited statusCode field rather than the code on the response passed
        // in.
        if (statusCode == 200) {
            try {
                this.response = new Gson().fromJson(response.getBody(), GetStatusResponse.class);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    public RemoteStatusUpdateCommand(String token, String method, String operation, String contentType) {
        super(token, method, operation, contentType);
    }
}
