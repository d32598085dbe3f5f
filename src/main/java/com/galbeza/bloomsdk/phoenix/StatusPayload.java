package com.galbeza.bloomsdk.phoenix;

import com.google.gson.annotations.SerializedName;

/**
 * The Status Payload holds the status of a Phoenix response
 */
public final class StatusPayload {

    /**
     * Stays 0 when the JSON has no "status" field.
     */
    @SerializedName("status")
    private int status;

    /**
     * getStatus returns the status of the response
     * @return status number
     */
    public int getStatus() {
        return status;
    }
}
