package com.galbeza.bloomsdk.wlansetup.waw3

/**
 * WAW3 setup failed: the device did not answer within the allowed retries.
 */
internal class WAW3TimeOutException : WAW3SetupException()
