/*
 * Signals a failed connection as a status error with fixed codes and an optional cause.
 */
package com.galbeza.bloomsdk.status

class ConnectionFailedException(e: Exception? = null) :
    StatusException(
        7,
        0, "", e
    )
