/*
 * Phoenix client built on a given Android Network and typed as InitializationClient.
 */
package com.galbeza.bloomsdk.onlineconfig

import android.net.Network

import com.galbeza.bloomsdk.phoenix.PhoenixClientImpl

internal class InitializationClientImpl(
    network: Network
) : PhoenixClientImpl(network), InitializationClient
