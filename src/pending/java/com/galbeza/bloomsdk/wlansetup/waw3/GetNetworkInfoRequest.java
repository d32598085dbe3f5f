/*
 * Sends get.network.info with the extra parameter net.if=wlan and, if the inherited handler leaves
 * success true, parses the reply with Gson into a NetworkInfoResponse. A parse exception is
 * printed and clears success. The response converts into a RequestSignature built from the
 * reported IPv4 address, MAC address and node name.
 */
package com.galbeza.bloomsdk.wlansetup.waw3;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import kotlin.Pair;

import maps.MapBuilder;

import app.signing.RequestSignature;

/**
 *  Request for get.network.info command
 */
public final class GetNetworkInfoRequest extends WAW3Request
{
    public NetworkInfoResponse response;

    public GetNetworkInfoRequest()
    {
        super("get.network.info");
    }

    @Override
    public final Map<String, String> extraParams()
    {
        // Restricts the query to the wlan interface; the map holds only this one pair.
        return MapBuilder.of(new Pair<>("net.if", "wlan"));
    }

    @Override
    public final void handleResponse(final int i, final String s)
    {
        super.handleResponse(i, s);

        if (success)
        {
            try { response = new Gson().fromJson(s, NetworkInfoResponse.class); }
            catch (Exception e) { e.printStackTrace(); success = false; }
        }
    }

    public final class NetworkInfoResponse
    {
        @SerializedName("success")
        private boolean success;

        @SerializedName("version")
        private Integer version;

        @SerializedName("magicid")
        private Integer magicId;

        @SerializedName("net.if")
        private String netIf;

        @SerializedName("mac.addr")
        private String macAddress;

        @SerializedName("ip.addr.v4")
        private String ipAddress;

        @SerializedName("node.name")
        private String nodeName;

        @SerializedName("ssid.ap")
        private String apSsid;

        public final boolean isSuccess() { return success; }
        /**
         * Passes the IPv4 address, MAC address and node name in that order. Any of these keys
         * missing from the reply arrives as null.
         */
        public final RequestSignature toNetworkInfo() { return new RequestSignature(ipAddress, macAddress, nodeName); }
    }
}
