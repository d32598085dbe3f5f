/*
 * Gson-mapped reply holding a status string, which is null when absent.
 */
package com.galbeza.bloomsdk.onlineconfig;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {

    @SerializedName("status")
    private String status;

    public final String getStatus() {
        return this.status;
    }
}
