package com.galbeza.bloomsdk.wlansetup.waw3

/**
 * WAW3 setup failed: the device did not find the access point.
 */
internal class WAW3AccessPointNotFoundException : WAW3SetupException()
