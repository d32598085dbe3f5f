/*
 * Wi-Fi setup error with codes 3 and 1 and an optional cause.
 */
package com.obvovan.mfc.ralvirex.model.setup

class WiFiSetupNetworkScanFailedException(cause: Exception? = null) : WiFiSetupException(3, 1, cause)
