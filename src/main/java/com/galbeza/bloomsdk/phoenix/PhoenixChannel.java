package com.galbeza.bloomsdk.phoenix;

import com.galbeza.bloomsdk.phoenix.http.WebClient;

/**
 * Web client that also gets and sets the credentials of a channel.
 */
public interface PhoenixChannel extends WebClient {

    PhoenixCredentials getChannel();

    void setChannel(PhoenixCredentials phoenixCredential);
}
