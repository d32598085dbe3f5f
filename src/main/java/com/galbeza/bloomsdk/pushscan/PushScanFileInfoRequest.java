/*
 * Push scan request that, after the base handling, parses a successful response body into a
 * DeleteDataResponse kept in the public response field.
 */
package com.galbeza.bloomsdk.pushscan;

import app.uri.HttpResponse;
import com.google.gson.Gson;

public final class PushScanFileInfoRequest extends PushScanRequest {


    public DeleteDataResponse response;

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        super.onResponse(httpResponse);
        // Only status 200 is parsed; any other status leaves response as it was, null if never
        // set.
        if (httpResponse.statusCode == 200) {
            try {
                Gson g = new Gson();
                response = g.fromJson(httpResponse.getBody(), DeleteDataResponse.class);
            } catch (Exception e) {
                // A malformed body is only printed, so response stays unchanged.
                e.printStackTrace();
            }
        }
    }

    public PushScanFileInfoRequest(String token, String method, String operation, String contentType, String body) {
        super(token, method, operation, contentType, body);
    }

}
