/*
 * Exception for a failed connection during initial installation, with subCode 1 and internal 0.
 */
package com.galbeza.bloomsdk.initialinstallation

class InitialInstallationConnectionFailedException(e: Exception? = null) : InitialInstallationException(subCode = 1, internal = 0, msg = "", e = e)
