package com.galbeza.bloomsdk.phoenix;

import com.google.gson.annotations.SerializedName;

/**
 * the ResponseEnvelope is a wrapper class around an inner StatusPayload
 */
public final class ResponseEnvelope {

    /**
     * Same shape as ResultEnvelope; Gson leaves this null when "response" is missing.
     */
    @SerializedName("response")
    private StatusPayload response;

    /**
     * get the status payload
     * @return status payload
     */
    public StatusPayload getResponse() {
        return response;
    }
}
