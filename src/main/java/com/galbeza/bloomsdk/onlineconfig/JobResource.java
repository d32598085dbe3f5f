/*
 * Gson-mapped job resource holding an id and a name; only the id has a getter.
 */
package com.galbeza.bloomsdk.onlineconfig;

import com.google.gson.annotations.SerializedName;

public final class JobResource {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public final String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, id a1 and name scan give JobResource(id='a1', name='scan').
        sb.append("JobResource(id='").append(this.id).append("', name='").append(this.name).append("')");
        return sb.toString();
    }
}
