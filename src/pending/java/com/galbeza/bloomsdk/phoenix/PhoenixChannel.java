package com.galbeza.bloomsdk.phoenix;

import app.uri.RequestCallback;

/**
 * Request callback that also gets and sets the credentials of a channel.
 */
public interface PhoenixChannel extends RequestCallback {

    PhoenixCredentials getChannel();

    void setChannel(PhoenixCredentials phoenixCredential);
}
