/*
 * Wi-Fi setup error with codes 5 and 0 and an optional cause.
 */
package com.obvovan.mfc.ralvirex.model.setup

class WiFiSetupNoApFoundException(cause: Exception? = null) : WiFiSetupException(5, 0, cause)
