/*
 * Base exception for the WAW3 setup flow, exposing an optional wrapped cause.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

internal open class WAW3SetupException(override val cause: Exception? = null) : Exception()
