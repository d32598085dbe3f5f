/*
 * Declares a Wi-Fi setup driver that binds to an Android Network, scans and lists access points,
 * connects to a chosen one with a string argument, and returns network info as a RequestSignature.
 * It exposes a SetupSession that can be read and replaced, and it accepts connect, finish and
 * device-event handlers.
 */
package com.galbeza.bloomsdk.wlansetup.waw3;

import functions.BinaryFunction;

import android.net.Network;

import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod;
import com.obvovan.mfc.ralvirex.model.data.device.DeviceEventCallback;
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupConnectHandler;
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupFinishHandler;

import app.signing.RequestSignature;

import results.EmptyResult;

public abstract interface SetupController
{
    public void bindToNetwork(final Network network, DeviceEventCallback callback);

    public wifi.AccessPoint[] getAccessPoints();

    public void setSetupCallback(WiFiSetupConnectHandler connectHandler);

    public SetupSession getSession();

    public void setSession(final SetupSession session);

    public void setEventListener(WiFiSetupFinishHandler finishHandler);

    public void connect(final wifi.AccessPoint accessPoint, final String s, WiFiSetupConnectHandler connectHandler);

    /**
     * The callback takes a Boolean and an Exception and returns an EmptyResult.
     */
    public void scan(final BinaryFunction<? super Boolean, ? super Exception, EmptyResult> binaryFunction);

    public void initialize();

    public AuthenticationMethod[] getAuthenticationMethods();

    public RequestSignature getNetworkInfo();
}
