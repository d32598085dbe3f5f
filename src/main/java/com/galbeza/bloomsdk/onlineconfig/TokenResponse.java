/*
 * Gson-mapped reply holding a token string, which is null when absent.
 */
package com.galbeza.bloomsdk.onlineconfig;

import com.google.gson.annotations.SerializedName;

public final class TokenResponse {

    @SerializedName("token")
    private String token;

    public final String getToken() {
        return this.token;
    }

}
