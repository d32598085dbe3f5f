/*
 * Gson-mapped submit reply. A missing job_id leaves jobId null and a missing error_code leaves
 * errorCode at 0.
 */
package com.galbeza.bloomsdk.onlineconfig;

import com.google.gson.annotations.SerializedName;

public final class JobSubmitResult {

    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("job_id")
    private String jobId;

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getJobId() {
        return this.jobId;
    }

}
