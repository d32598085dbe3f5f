/*
 * A PushScanRequest whose response handler runs the parent's handling first and then, on status
 * 200, parses the body into InstructionTokenResponse. Other statuses leave the response field
 * unchanged, and so do parse errors, which are only printed.
 */
package com.galbeza.bloomsdk.remoteprint;

import app.uri.HttpResponse;

import com.galbeza.bloomsdk.pushscan.PushScanRequest;
import com.google.gson.Gson;

import java.io.File;

public final class RemotePrintQueryCommand extends PushScanRequest {
    public InstructionTokenResponse response;

    @Override
    public final void onResponse(HttpResponse response) {
        super.onResponse(response);
        if (response.statusCode == 200) {
            try {
                // The field shares the parameter's name, so this. is what makes the result reach
                // the field.
                this.response = new Gson().fromJson(response.getBody(), InstructionTokenResponse.class);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    public RemotePrintQueryCommand(String token, String method, String entry, String contentType, String body, File file) {
        super(token, method, entry, contentType, body, file);
    }
}
