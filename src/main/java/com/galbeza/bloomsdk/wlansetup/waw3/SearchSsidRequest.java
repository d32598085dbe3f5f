/*
 * Sends the search.ssid command and, after the inherited handler has run, parses the reply body
 * with Gson into a SearchSsidResponse only while success is still true. Any parse exception is
 * printed and sets success to false, which leaves response null.
 */
package com.galbeza.bloomsdk.wlansetup.waw3;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 *  Request for search.ssid command
 */
public final class SearchSsidRequest extends WAW3Request
{
    public SearchSsidResponse response;

    public SearchSsidRequest()
    {
        super("search.ssid");
    }

    @Override
    public final void handleResponse(final int i, final String s)
    {
        super.handleResponse(i, s);

        if (success)
        {
            try { response = new Gson().fromJson(s, SearchSsidRequest.SearchSsidResponse.class); }
            catch (Exception e) { e.printStackTrace(); success = false; }
        }
    }

    public final class SearchSsidResponse
    {
        @SerializedName("success")
        private boolean success;

        @SerializedName("version")
        private Integer version;

        @SerializedName("magicid")
        private Integer magicId;

        /**
         * Read from the JSON key wait.time. Because it is a primitive int, it stays 0 when the key
         * is absent.
         */
        @SerializedName("wait.time")
        private int waitTime;

        public final boolean isSuccess()
        {
            return success;
        }

        public final Integer getVersion()
        {
            return version;
        }

        public final int getWaitTime()
        {
            return waitTime;
        }
    }
}
