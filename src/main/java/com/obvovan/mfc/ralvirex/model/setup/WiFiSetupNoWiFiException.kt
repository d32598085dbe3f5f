/*
 * Wi-Fi setup error with codes 1 and 0 and an optional cause.
 */
package com.obvovan.mfc.ralvirex.model.setup

class WiFiSetupNoWiFiException(cause: Exception? = null) : WiFiSetupException(1, 0, cause)
