/*
 * Marks a failure in the setup API, optionally wrapping its cause.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

internal class WAW3APIException(cause: Exception? = null) : WAW3SetupException(cause)
