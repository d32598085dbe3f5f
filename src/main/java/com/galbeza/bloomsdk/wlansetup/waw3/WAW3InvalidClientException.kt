package com.galbeza.bloomsdk.wlansetup.waw3

/**
 * WAW3 setup failed: the device refused this client.
 */
internal class WAW3InvalidClientException : WAW3SetupException()
