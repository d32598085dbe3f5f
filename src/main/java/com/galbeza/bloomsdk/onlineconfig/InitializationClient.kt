/*
 * Public client type that adds nothing to PhoenixClient beyond its own name.
 */
package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.PhoenixClient

@Suppress("unused")
public interface InitializationClient: PhoenixClient
