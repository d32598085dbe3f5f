/*
 * Sends get.ssid and, if the inherited handler leaves success true, parses the reply with Gson
 * into an SsidListResponse. Its ssid.list array holds one SsidEntry1 per network. A parse
 * exception is printed and clears success. Each entry converts into a wifi.AccessPoint carrying
 * its SSID and its authentication and encryption modes.
 */
package com.galbeza.bloomsdk.wlansetup.waw3;

import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod;
import com.galbeza.bloomsdk.wlansetup.EncryptionType;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class GetSsidRequest extends WAW3Request
{
    public SsidListResponse response;

    public GetSsidRequest()
    {
        super("get.ssid");
    }

    @Override
    public final void handleResponse(final int i, final String s)
    {
        super.handleResponse(i, s);

        if (success)
        {
            try { response = new Gson().fromJson(s, SsidListResponse.class); }
            catch (Exception e) { e.printStackTrace(); success = false; }
        }
    }

    public final class SsidEntry1
    {
        @SerializedName("ssid")
        private String ssid;

        @SerializedName("auth.mode")
        private AuthenticationMethod authMode;

        @SerializedName("enc.mode")
        private EncryptionType encMode;

        public final wifi.AccessPoint toAccessPoint()
        {
            // The leading false is passed for every entry, whatever the reply contains.
            return new wifi.AccessPoint(false, ssid, authMode, encMode);
        }
    }

    public final class SsidListResponse
    {
        @SerializedName("success")
        private boolean success;

        @SerializedName("version")
        private Integer version;

        @SerializedName("magicid")
        private Integer magicId;

        @SerializedName("ssid.list")
        private SsidEntry1[] ssidList;

        public final SsidEntry1[] getSsidList()
        {
            // Returns null when the reply had no ssid.list key.
            return ssidList;
        }
    }
}
