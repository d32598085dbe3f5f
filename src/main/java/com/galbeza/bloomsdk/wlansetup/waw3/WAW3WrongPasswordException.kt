package com.galbeza.bloomsdk.wlansetup.waw3

/**
 * WAW3 setup failed: the access point rejected the password.
 */
internal class WAW3WrongPasswordException : WAW3SetupException()
