/*
 * Wi-Fi setup error with codes 2 and 0 and an optional cause.
 */
package com.obvovan.mfc.ralvirex.model.setup

class WiFiSetupNoSetupApFoundException(cause: Exception? = null) : WiFiSetupException(2, 0, cause)
