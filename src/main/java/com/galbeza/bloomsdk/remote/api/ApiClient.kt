package com.galbeza.bloomsdk.remote.api

/** The SDK's name for the BOL API client, which lives in net.ellazo. */
typealias ApiClient = net.ellazo.ApiClient

typealias ApiClientImpl = net.ellazo.ApiClientImpl
