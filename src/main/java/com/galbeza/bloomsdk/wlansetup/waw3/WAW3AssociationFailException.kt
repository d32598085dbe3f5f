package com.galbeza.bloomsdk.wlansetup.waw3

/**
 * WAW3 setup failed: the device could not associate with the access point.
 */
internal class WAW3AssociationFailException : WAW3SetupException()
