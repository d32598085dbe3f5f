/*
 * Gson-mapped reply with a numeric status, an error code and a resource array. Absent JSON keys
 * leave the ints at 0 and the array null.
 */
package com.galbeza.bloomsdk.onlineconfig;

import com.google.gson.annotations.SerializedName;

public final class JobStatusResult {

    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("resources")
    private JobResource[] resources;
    @SerializedName("status")
    private int status;

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final JobResource[] getResources() {
        return this.resources;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is GetJobStatusResult, not the class name.
        sb.append("GetJobStatusResult(status=").append(this.status).append(", errorCode=").append(this.errorCode).append(
                ", resources=");
        JobResource[] jobResourceArr = this.resources;
        Object resourcesValue;
        // A missing array prints as null. Otherwise Arrays.toString lists each JobResource through
        // its own toString, for example [JobResource(id='a', name='b')].
        if (jobResourceArr == null) {
            resourcesValue = "null";
        } else {
            resourcesValue = java.util.Arrays.toString(jobResourceArr);
        }

        return sb.append(resourcesValue).append(')').toString();
    }
}
