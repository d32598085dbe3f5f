/*
 * Gson-mapped approval reply. If the JSON lacks a key, approvalToken stays null and errorCode
 * stays 0.
 */
package com.galbeza.bloomsdk.onlineconfig;

import com.google.gson.annotations.SerializedName;

public final class ApprovalResponse {

    @SerializedName("approval_token")
    private String approvalToken;
    @SerializedName("error_code")
    private int errorCode;

    public final String getApprovalToken() {
        return this.approvalToken;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

}
