package com.galbeza.bloomsdk.wlansetup.waw3

/**
 * WAW3 setup failed: the call does not fit the current setup state.
 */
internal class WAW3InvalidOperationException : WAW3SetupException()
