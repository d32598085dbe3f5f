/*
 * Wi-Fi setup error with code 9, carrying the caller's status value.
 */
package com.obvovan.mfc.ralvirex.model.setup

class WiFiSetupConnectionFailedException(status: Int, cause: Exception? = null) : WiFiSetupException(9, status, cause)
