/*
 * Wi-Fi setup error with codes 8 and 0 and an optional cause.
 */
package com.obvovan.mfc.ralvirex.model.setup

class WiFiSetupReconnectionFailedException(cause: Exception? = null) : WiFiSetupException(8, 0, cause)
