/*
 * Wi-Fi setup error with codes 7 and 0 and an optional cause.
 */
package com.obvovan.mfc.ralvirex.model.setup

class WiFiSetupApConnectionFailedException(cause: Exception? = null) : WiFiSetupException(7, 0, cause)
