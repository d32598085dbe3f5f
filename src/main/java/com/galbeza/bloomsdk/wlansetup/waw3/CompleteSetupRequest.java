/*
 * Sends the complete.setup command and, only if the inherited handler leaves success true, parses
 * the reply body with Gson into a CompleteSetupResponse. A parse exception is printed and sets
 * success to false, so callers should check success before reading response.
 */
package com.galbeza.bloomsdk.wlansetup.waw3;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 *  Request for complete.setup command
 */

public final class CompleteSetupRequest extends WAW3Request
{
    /**
     * Stays null unless the reply parsed.
     */
    public CompleteSetupResponse response;

    public CompleteSetupRequest()
    {
        super("complete.setup");
    }

    @Override
    public final void handleResponse(final int i, final String s)
    {
        super.handleResponse(i, s);

        if (success)
        {
            try { response = new Gson().fromJson(s, CompleteSetupResponse.class); }
            catch (Exception e) { e.printStackTrace(); success = false; }
        }
    }

    public final class CompleteSetupResponse
    {
        @SerializedName("success")
        private boolean success;

        @SerializedName("magicid")
        private Integer magicId;

        public final boolean isSuccess()
        {
            return success;
        }
    }
}
