package com.galbeza.bloomsdk.onlineconfig;

import app.helpers.MultiDispatcher;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply holding only a numeric status, which is 0 when absent.
 */
public final class OnlineFunctionsStatusResult {

    @SerializedName("status")
    private int status;

    public final int getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        // Passes the builder, the status and ')' to a shared helper to finish the text.
        return MultiDispatcher.appendIntAndChar(new StringBuilder().append("OnlineFunctionsStatusResult(status="), this.status, ')');
    }
}
